package com.brinovik.agcourse.utility;

// column names of the badge table
interface BadgeColumns {
    /**
     * Android cursor adapters expect the row id column to be named _id.
     */
    String ID="_id";

    String PACKAGE="package";

    String CLASS="class";

    String BADGE_COUNT="badgecount";

    String ICON="icon";
}
