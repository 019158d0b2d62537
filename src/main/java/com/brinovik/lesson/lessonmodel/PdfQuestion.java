/*
 * Read-only Gson model whose fields are all strings except the KaTeX flag.
 */
package com.brinovik.lesson.lessonmodel;

import com.google.gson.annotations.SerializedName;

/**
 * One answer-sheet entry of a PDF test (SlideText."questions")
 */
public class PdfQuestion {

    @SerializedName("qid")
    String qid;

    @SerializedName("qalias")
    String qalias;

    @SerializedName("type")
    String type;

    @SerializedName("answer")
    String answer;

    /**
     * The range bounds stay as strings, so any numeric comparison must parse them first.
     */
    @SerializedName("range_from")
    String rangeFrom;

    @SerializedName("range_to")
    String rangeTo;

    /**
     * Tells whether the text of this entry is meant to be rendered with KaTeX.
     */
    @SerializedName("uses_katex")
    boolean usesKatex;

    /**
     * The prefix and suffix are text shown around the answer field, read as plain strings.
     */
    @SerializedName("prefix")
    String prefix;

    @SerializedName("suffix")
    String suffix;

    public String getQid() {
        return qid;
    }

    public String getQalias() {
        return qalias;
    }

    public String getType() {
        return type;
    }

    public String getAnswer() {
        return answer;
    }

    public String getRangeFrom() {
        return rangeFrom;
    }

    public String getRangeTo() {
        return rangeTo;
    }

    public boolean isUsesKatex() {
        return usesKatex;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }
}
