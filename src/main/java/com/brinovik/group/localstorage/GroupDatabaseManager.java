/*
 * Stores and reads the group feature's local SQLite data: groups, posts, member responses,
 * comments, user names, per-group memberships, last-sync times and a capped list of notification
 * messages. The constructor opens one writable handle through the shared helper and caches the
 * current user id, and every method works through that handle. Writers keep denormalised counters
 * in step: after inserting posts, responses, comments or members, or resetting their new flags,
 * they recount the new items and write the totals up to the post row and the group row. Role and
 * status changes read the stored role before overwriting it, so content tied to a particular role
 * transition can be pruned or have its sync times reset. Deleting or leaving a group cascades by
 * hand through posts, responses, comments, membership rows and sync times.
 */
package com.brinovik.group.localstorage;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import com.brinovik.agcourse.database.DatabaseHelper;
import com.brinovik.agcourse.general.Common;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.group.general.GroupCommon;
import com.brinovik.group.general.LZConstants;
import com.brinovik.group.groupmodel.Comment;
import com.brinovik.group.groupmodel.CommentContent;
import com.brinovik.group.groupmodel.GetViewedUsersResponse;
import com.brinovik.group.groupmodel.Group;
import com.brinovik.group.groupmodel.Member;
import com.brinovik.group.groupmodel.MemberResponse;
import com.brinovik.group.groupmodel.Post;
import com.brinovik.group.groupmodel.PostContent;

import java.io.File;
import java.util.ArrayList;

public class GroupDatabaseManager {

	/**
	 * The handle every query and update in this class goes through; open() fills it, and
	 * setDatabase can replace it, which changes what every later call reads and writes.
	 */
	private SQLiteDatabase database;
	private DatabaseHelper dbhelper;
	/**
	 * Current user's id, read once at construction; deleteMyManagerContentFromDB uses it to keep
	 * this user's own responses while removing everyone else's.
	 */
	private int m_userid;

	public SQLiteDatabase getDatabase() {
		return database;
	}

	public void setDatabase(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Gets the helper singleton, caches the user id and opens the database straight away, so a new
	 * instance is ready for queries; open() may throw SQLException from the helper.
	 */
	public GroupDatabaseManager(Context context) {
		dbhelper = DatabaseHelper.getInstance(context);
		m_userid = (new SharedPreferenceHelper(context)).get_USER_ID();
		open();
	}

	/**
	 * Checks only that a file exists at the context's database path for that name; it neither
	 * opens nor inspects the file.
	 */
	private static boolean doesDatabaseExist(ContextWrapper context, String dbName) {
		File dbFile = context.getDatabasePath(dbName);
		return dbFile.exists();
	}

	/**
	 * Asks the helper for a writable database and stores it through setDatabase; calling it again
	 * replaces the stored handle with whatever the helper returns.
	 */
	public void open() throws SQLException {
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		setDatabase(db);
	}

	/**
	 * Closes the stored handle; once closed, queries through this instance fail until open()
	 * supplies a handle again.
	 */
	public void close() {
		database.close();
	}

	/**
	 * Inserts a group row, or treats the call as an update when a row with this server group id is
	 * already stored. Roles 1 and 2 store the group code and member count; role 2 and every role
	 * other than 1 also store the owner as manager id and record the owner's name in the member
	 * table. Example: myRole 2 writes code, count and manager id and adds the owner; myRole 1
	 * writes code and count only; myRole 3 writes the manager id and adds the owner.
	 */
	public void addGroup_to_db(Group group) {
		ContentValues cv = new ContentValues();
		cv.put("GROUP_SERVER_GROUP_ID", group.getServer_group_id());
		cv.put("GROUP_GROUP_NAME", group.getGroup_name());
		cv.put("GROUP_MY_ROLE", group.getMyRole());
		cv.put("GROUP_ENDORSEDBY", group.getEndorsedByInstitutionID());
		cv.put("GROUP_MEMBERSHIP_STATUS", group.getMembershipStatus());

		if (group.getMyRole() == 1 || group.getMyRole() == 2) {
			cv.put("GROUP_GROUP_CODE", group.getGroup_code());
			cv.put("GROUP_MEMBER_COUNT", group.getMember_count());
			if (group.getMyRole() == 2) {
				cv.put("GROUP_MANAGER_ID", group.getOwnerID());
				addMemberToDB(group.getOwnerID(), group.getOwnerName());
			}
		} else {// my role is member
			cv.put("GROUP_MANAGER_ID", group.getOwnerID());
			addMemberToDB(group.getOwnerID(), group.getOwnerName());
		}

		// A null name from getGroupName means no row is stored for this server id, so a fresh
		// insert is attempted; otherwise the update path runs.
		if (getGroupName(group.getServer_group_id()) == null) {
			try {
				database.insertOrThrow("GROUP_GROUP", null, cv);
			} catch (SQLiteConstraintException e) {
				GroupCommon.putDebugLog(e.toString());
			}
		} else
			// if a group is added with pre-existing group id
		{
			// getMyRole still returns the stored role here because the row is overwritten only
			// later inside updateGroupInDB; both helpers compare that stored role with the
			// incoming one, and updateGroupInDB runs the same two checks again before its own
			// write.
			deleteMyManagerContentFromDB(group.getServer_group_id(), getMyRole(group.getServer_group_id()),
					group.getMyRole());
			resetResponseLastSyncTimeForPromotedManager(group.getServer_group_id(),
					getMyRole(group.getServer_group_id()), group.getMyRole());
			updateGroupInDB(group);
		}
	}

	/**
	 * Overwrites name, role, endorsement and membership status of an existing group; the server
	 * id, member count and manager id are not written, and the code only for roles 1 and 2. For
	 * any other role it first drops all membership rows of the group, recounts members and resets
	 * the group-level sync time with code "3". Statuses 2 and 3 then wipe the group's local
	 * content.
	 */
	public void updateGroupInDB(Group group) {
		ContentValues cv = new ContentValues();
		cv.put("GROUP_GROUP_NAME", group.getGroup_name());
		cv.put("GROUP_MY_ROLE", group.getMyRole());
		cv.put("GROUP_ENDORSEDBY", group.getEndorsedByInstitutionID());
		cv.put("GROUP_MEMBERSHIP_STATUS", group.getMembershipStatus());

		if (group.getMyRole() == 1 || group.getMyRole() == 2) {
			cv.put("GROUP_GROUP_CODE", group.getGroup_code());
		} else {// my role is member
			database.delete("GROUP_GROUP_MEMBER", "GROUP_GROUP_ID = ?",
					new String[] { String.valueOf(group.getServer_group_id()) });
			// The recount runs after the delete, so the stored member count for this group becomes
			// 0.
			updateMemberCount(group.getServer_group_id());
			// Sync code "3" keyed by the group alone (post and user 0) is set to time 0, inserted
			// or updated by add_last_sync_time, so get_last_sync_time for it returns 0 afterwards.
			add_last_sync_time("3", group.getServer_group_id(), 0, 0, 0);
		}

		// Both helpers must run before the GROUP_GROUP update below; afterwards getMyRole would
		// return the new role, the stored and new roles would match, and neither transition would
		// be detected.
		deleteMyManagerContentFromDB(group.getServer_group_id(), getMyRole(group.getServer_group_id()),
				group.getMyRole());
		resetResponseLastSyncTimeForPromotedManager(group.getServer_group_id(), getMyRole(group.getServer_group_id()),
				group.getMyRole());
		database.update("GROUP_GROUP", cv, "GROUP_SERVER_GROUP_ID = ?",
				new String[] { String.valueOf(group.getServer_group_id()) });

		// Status 2 or 3 removes posts, responses, comments, membership rows and sync times for the
		// group but keeps the group row itself with its new status.
		if (group.getMembershipStatus() == 2 || group.getMembershipStatus() == 3) {
			deleteGroupContentFromDB(group.getServer_group_id());
		}

	}

	/**
	 * Renames a group by server id; an unknown id changes no rows.
	 */
	public void updateGroupNameInDB(int serverGroupId, String name) {
		ContentValues cv = new ContentValues();
		cv.put("GROUP_GROUP_NAME", name);
		database.update("GROUP_GROUP", cv, "GROUP_SERVER_GROUP_ID = ?",
				new String[] { String.valueOf(serverGroupId) });
	}

	/**
	 * Sets the last-set-of-posts flag to 1, which getGroupLastPostFlag then reports as true.
	 */
	public void updateGroupLastPostSetinDB(int serverGroupId) {
		ContentValues cv = new ContentValues();
		cv.put("GROUP_IS_LAST_SET_OF_POSTS", 1);
		database.update("GROUP_GROUP", cv, "GROUP_SERVER_GROUP_ID = ?",
				new String[] { String.valueOf(serverGroupId) });
	}

	/**
	 * Stores the activity time that getGroups_from_db and getAdminGroups_from_db sort on, newest
	 * first.
	 */
	public void updateGroupLastActivityTimeinDB(int serverGroupId, int timestamp) {
		ContentValues cv = new ContentValues();
		cv.put("GROUP_LAST_ACTIVITY_TIME", timestamp);
		database.update("GROUP_GROUP", cv, "GROUP_SERVER_GROUP_ID = ?",
				new String[] { String.valueOf(serverGroupId) });
	}

	/**
	 * Returns every stored group, most recent activity first, as an empty list rather than null
	 * when none are stored. Member count and code are copied only for roles 1 and 2; for other
	 * roles those fields keep the Group defaults. The three new-item counts are read from the
	 * columns the bubble methods maintain, not recounted here.
	 */
	public ArrayList<Group> getGroups_from_db() {
		ArrayList<Group> groups = new ArrayList<Group>();

		Cursor cursor = database.query("GROUP_GROUP", new String[] { "GROUP_GROUP_ID",
				"GROUP_SERVER_GROUP_ID", "GROUP_GROUP_NAME", "GROUP_MEMBER_COUNT",
				"GROUP_GROUP_CODE", "GROUP_MY_ROLE", "GROUP_MANAGER_ID",
				"GROUP_ENDORSEDBY", "GROUP_LAST_ACTIVITY_TIME",
				"GROUP_MEMBERSHIP_STATUS", "GROUP_NEW_POST_COUNT",
				"GROUP_NEW_MEMBER_COUNT",
				"GROUP_NEW_RESPONSE_COMMENT_COUNT" }, null, null, null, null,
				"GROUP_LAST_ACTIVITY_TIME DESC", null);
		// Counts are logged before mapping so the log shows how many rows the query matched.
		Common.putDebugLog("Groups count:" + cursor.getCount());
		if (cursor.getCount() > 0 && cursor.moveToFirst()) {
			do {
				Group obj = new Group();

				// Ids and role are read as strings and parsed, so a null value in these columns
				// makes Integer.parseInt throw NumberFormatException.
				obj.setGroup_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("GROUP_GROUP_ID"))));

				obj.setServer_group_id(Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("GROUP_SERVER_GROUP_ID"))));
				GroupCommon.putDebugLog(" groupid- "
						+ Integer.parseInt(cursor.getString(cursor.getColumnIndex("GROUP_SERVER_GROUP_ID"))));

				obj.setGroup_name(cursor.getString(cursor.getColumnIndex("GROUP_GROUP_NAME")));
				obj.setMyRole(Integer.parseInt(cursor.getString(cursor.getColumnIndex("GROUP_MY_ROLE"))));
				obj.setEndorsedByInstitutionID(cursor.getInt(cursor
						.getColumnIndex("GROUP_ENDORSEDBY")));

				obj.setLast_activity_time(cursor.getInt(cursor
						.getColumnIndex("GROUP_LAST_ACTIVITY_TIME")));

				obj.setOwnerID(cursor.getInt(cursor.getColumnIndex("GROUP_MANAGER_ID")));

				// Both branches set membership status; only roles 1 and 2 also read the member
				// count and group code.
				if (obj.getMyRole() == 1 || obj.getMyRole() == 2) {

					obj.setMember_count(Integer.parseInt(cursor.getString(cursor
							.getColumnIndex("GROUP_MEMBER_COUNT"))));
					obj.setGroup_code(cursor.getString(cursor.getColumnIndex("GROUP_GROUP_CODE")));
					obj.setMembershipStatus(cursor.getInt(cursor
							.getColumnIndex("GROUP_MEMBERSHIP_STATUS")));
				} else {
					obj.setMembershipStatus(cursor.getInt(cursor
							.getColumnIndex("GROUP_MEMBERSHIP_STATUS")));
				}

				obj.setNewPostCount(cursor.getInt(cursor.getColumnIndex("GROUP_NEW_POST_COUNT")));
				obj.setNewMemberCount(cursor.getInt(cursor.getColumnIndex("GROUP_NEW_MEMBER_COUNT")));
				obj.setNewResponseAndCommentCount(cursor.getInt(cursor
						.getColumnIndex("GROUP_NEW_RESPONSE_COMMENT_COUNT")));

				GroupCommon.putDebugLog("group:" + obj.getServer_group_id() + ":" + obj.getGroup_name()
						+ ": new post: " + obj.getNewPostCount() + ": member: " + obj.getNewMemberCount()
						+ ": rspns&comment: " + obj.getNewResponseAndCommentCount());
				groups.add(obj);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return groups;
	}

	/**
	 * Same mapping as getGroups_from_db, restricted to groups with role 1 or 2 and excluding one
	 * server id, and without the new-item counts. Example: groups 5 (role 2), 7 (role 1) and 9
	 * (role 3) with exceptServerGroupId 7 return only group 5. An id matching no group excludes
	 * nothing; an empty list is returned when nothing matches.
	 */
	public ArrayList<Group> getAdminGroups_from_db(int exceptServerGroupId) {
		ArrayList<Group> groups = new ArrayList<Group>();

		Cursor cursor = database.query("GROUP_GROUP", new String[] { "GROUP_GROUP_ID",
				"GROUP_SERVER_GROUP_ID", "GROUP_GROUP_NAME", "GROUP_MEMBER_COUNT",
				"GROUP_GROUP_CODE", "GROUP_MY_ROLE", "GROUP_MANAGER_ID",
				"GROUP_ENDORSEDBY", "GROUP_LAST_ACTIVITY_TIME",
				"GROUP_MEMBERSHIP_STATUS" }, "(GROUP_MY_ROLE=? OR GROUP_MY_ROLE=?) AND (GROUP_SERVER_GROUP_ID <>? )",
				new String[] { String.valueOf(1), String.valueOf(2),
						String.valueOf(exceptServerGroupId) }, null, null,
				"GROUP_LAST_ACTIVITY_TIME DESC", null);

		Common.putDebugLog("Groups count:" + cursor.getCount());
		if (cursor.getCount() > 0 && cursor.moveToFirst()) {
			do {
				Group obj = new Group();

				obj.setGroup_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("GROUP_GROUP_ID"))));

				obj.setServer_group_id(Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("GROUP_SERVER_GROUP_ID"))));
				GroupCommon.putDebugLog(" groupid- "
						+ Integer.parseInt(cursor.getString(cursor.getColumnIndex("GROUP_SERVER_GROUP_ID"))));

				obj.setGroup_name(cursor.getString(cursor.getColumnIndex("GROUP_GROUP_NAME")));
				obj.setMyRole(Integer.parseInt(cursor.getString(cursor.getColumnIndex("GROUP_MY_ROLE"))));
				obj.setEndorsedByInstitutionID(cursor.getInt(cursor
						.getColumnIndex("GROUP_ENDORSEDBY")));

				obj.setLast_activity_time(cursor.getInt(cursor
						.getColumnIndex("GROUP_LAST_ACTIVITY_TIME")));

				obj.setOwnerID(cursor.getInt(cursor.getColumnIndex("GROUP_MANAGER_ID")));

				// The WHERE clause admits only roles 1 and 2, so every row returned here takes the
				// first branch and reads member count and code.
				if (obj.getMyRole() == 1 || obj.getMyRole() == 2) {

					obj.setMember_count(Integer.parseInt(cursor.getString(cursor
							.getColumnIndex("GROUP_MEMBER_COUNT"))));
					obj.setGroup_code(cursor.getString(cursor.getColumnIndex("GROUP_GROUP_CODE")));
					obj.setMembershipStatus(cursor.getInt(cursor
							.getColumnIndex("GROUP_MEMBERSHIP_STATUS")));
				} else {
					obj.setMembershipStatus(cursor.getInt(cursor
							.getColumnIndex("GROUP_MEMBERSHIP_STATUS")));
				}

				GroupCommon.putDebugLog("group:" + obj.getServer_group_id() + ":" + obj.getGroup_name() + ":"
						+ obj.getMyRole() + ":" + obj.getMembershipStatus() + ":" + obj.getOwnerName() + ":"
						+ obj.getOwnerID() + ":" + obj.getEndorsedByInstitutionID());
				groups.add(obj);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return groups;
	}

	/**
	 * Writes the user's own membership status for a group; statuses 2 and 3 also clear the group's
	 * local content through deleteGroupContentFromDB, leaving the group row in place with the new
	 * status.
	 */
	public void updateMyStatusInDB(int groupId, int status) {
		ContentValues cv = new ContentValues();
		cv.put("GROUP_MEMBERSHIP_STATUS", status);

		database.update("GROUP_GROUP", cv, "GROUP_SERVER_GROUP_ID = ?",
				new String[] { String.valueOf(groupId) });

		if (status == 2 || status == 3) {
			deleteGroupContentFromDB(groupId);
		}
	}

	/**
	 * Changes only the role column, but first runs the two transition helpers against the role
	 * still stored; swapping the order would make getMyRole return myRole and both helpers would
	 * see no change.
	 */
	public void updateMyRoleInDB(int groupId, int myRole) {
		ContentValues cv = new ContentValues();
		cv.put("GROUP_MY_ROLE", myRole);

		deleteMyManagerContentFromDB(groupId, getMyRole(groupId), myRole);
		resetResponseLastSyncTimeForPromotedManager(groupId, getMyRole(groupId), myRole);

		database.update("GROUP_GROUP", cv, "GROUP_SERVER_GROUP_ID = ?",
				new String[] { String.valueOf(groupId) });
	}

	/**
	 * Acts only on a change from stored role 2 to role 3. For each local post of type 2 or 3 it
	 * deletes every response not written by the current user and sets the post's read and response
	 * counts to 0. Other post types and other transitions are left alone; a group with no posts
	 * gives null from getGroupPosts and nothing happens.
	 */
	private void deleteMyManagerContentFromDB(int groupId, int myCurrentRole, int myNewRole) {
		if (3 == myNewRole && 2 == myCurrentRole) {

			// userIdForMessage -1 skips loading each post's own response, and a null id list loads
			// every post of the group.
			ArrayList<Post> posts = getGroupPosts(groupId, -1, null);
			if (posts != null) {
				for (Post post : posts) {
					if (2 == post.getPost_type()
							|| 3 == post.getPost_type()) {

						// Excluding m_userid keeps the current user's own response on each post.
						database.delete("GROUP_RESPONSE",
								"GROUP_RESPONSE_SERVER_POST_ID =? AND GROUP_USER_ID <>? ",
								new String[] { String.valueOf(post.getServer_post_id()), String.valueOf(m_userid) });

						updateUserReadResponseCount(post.getServer_post_id(), 0, 0);
					}
				}
			}
		}
	}

	/**
	 * Acts only on a change from stored role 3 to role 2. For each post of type 2, 3 or 4 it
	 * deletes the sync-time rows with code "2" keyed by that post id, so the next
	 * get_last_sync_time for them returns 0. The delete does not filter on group or user id, so
	 * every code-"2" row for the post is removed.
	 */
	private void resetResponseLastSyncTimeForPromotedManager(int groupId, int myCurrentRole, int myNewRole) {
		if (2 == myNewRole && 3 == myCurrentRole) {
			ArrayList<Post> posts = getGroupPosts(groupId, -1, null);
			if (posts != null) {
				for (Post post : posts) {
					if (2 == post.getPost_type()
							|| 3 == post.getPost_type()
							|| 4 == post.getPost_type()) {
						database.delete("GROUP_LAST_SYNC_TIME_TABLE",
								"GROUP_COL_LAST_POST_ID = ? AND GROUP_LAST_SYNC_CODE =? ",
								new String[] { String.valueOf(post.getServer_post_id()), "2" });

					}
				}
			}
		}
	}

	/**
	 * Removes a group's posts one at a time, each with its responses and comments, then every
	 * membership row and every sync-time row keyed by this group. The GROUP_GROUP row and the
	 * shared user names in GROUP_MEMBER stay. Each deletePostFromDB call recounts the group's
	 * new-post and response/comment totals, so both reach 0 once the last post is gone.
	 */
	private void deleteGroupContentFromDB(int groupId) {
		ArrayList<Integer> postIdArrayList = getGroupPostIdsFromDB(groupId);
		if (postIdArrayList != null) {
			for (Integer integer : postIdArrayList) {
				deletePostFromDB(integer);
			}
		}
		database.delete("GROUP_GROUP_MEMBER", "GROUP_GROUP_ID = ?",
				new String[] { String.valueOf(groupId) });
		database.delete("GROUP_LAST_SYNC_TIME_TABLE", "GROUP_COL_LAST_GROUP_ID = ?",
				new String[] { String.valueOf(groupId) });
	}

	/**
	 * Recomputes the stored member count from membership rows with status 1 only. Example: three
	 * rows for the group with statuses 1, 1 and 3 store a count of 2.
	 */
	public void updateMemberCount(int groupId) {
		ContentValues cv = new ContentValues();
		cv.put("GROUP_MEMBER_COUNT", getMemberCount(groupId));
		database.update("GROUP_GROUP", cv, "GROUP_SERVER_GROUP_ID = ?",
				new String[] { String.valueOf(groupId) });
	}

	/**
	 * Returns the stored name, or null when no row matches; addGroup_to_db uses that null as its
	 * does-not-exist test.
	 */
	public String getGroupName(int groupid) {
		String groupName = null;

		Cursor cursor = database.query("GROUP_GROUP",
				new String[] { "GROUP_GROUP_NAME" }, "GROUP_SERVER_GROUP_ID=?",
				new String[] { String.valueOf(groupid) }, null, null, null, null);
		if (cursor.getCount() > 0 && cursor.moveToFirst()) {

			groupName = cursor.getString(cursor.getColumnIndex("GROUP_GROUP_NAME"));

		}
		cursor.close();

		return groupName;
	}

	/**
	 * Only a stored value of exactly 1 gives true; a missing row or any other value leaves flag at
	 * 0 and gives false.
	 */
	public boolean getGroupLastPostFlag(int groupid) {
		boolean isLast = false;

		Cursor cursor = database.query("GROUP_GROUP",
				new String[] { "GROUP_IS_LAST_SET_OF_POSTS" }, "GROUP_SERVER_GROUP_ID=?",
				new String[] { String.valueOf(groupid) }, null, null, null, null);
		int flag = 0;

		if (cursor.getCount() > 0 && cursor.moveToFirst()) {

			flag = cursor.getInt(cursor.getColumnIndex("GROUP_IS_LAST_SET_OF_POSTS"));

		}
		if (flag == 1) {
			isLast = true;
		}

		cursor.close();

		return isLast;
	}

	/**
	 * Never returns null: on a miss it returns a fresh Group with only its defaults, without even
	 * the requested server id. Member count, endorsement and last activity time are not read by
	 * this query.
	 */
	public Group getGroup(int groupid) {
		Group group = new Group();
		Cursor cursor = database.query("GROUP_GROUP", new String[] {
				"GROUP_GROUP_NAME", "GROUP_GROUP_CODE", "GROUP_MY_ROLE",
				"GROUP_MANAGER_ID", "GROUP_MEMBERSHIP_STATUS",
				"GROUP_NEW_MEMBER_COUNT", "GROUP_NEW_POST_COUNT",
				"GROUP_NEW_RESPONSE_COMMENT_COUNT" }, "GROUP_SERVER_GROUP_ID=?",
				new String[] { String.valueOf(groupid) }, null, null, null, null);
		if (cursor.getCount() > 0 && cursor.moveToFirst()) {

			group.setServer_group_id(groupid);
			group.setGroup_name(cursor.getString(cursor.getColumnIndex("GROUP_GROUP_NAME")));
			group.setGroup_code(cursor.getString(cursor.getColumnIndex("GROUP_GROUP_CODE")));
			group.setMyRole(cursor.getInt(cursor.getColumnIndex("GROUP_MY_ROLE")));
			group.setOwnerID(cursor.getInt(cursor.getColumnIndex("GROUP_MANAGER_ID")));
			group.setMembershipStatus(cursor.getInt(cursor.getColumnIndex("GROUP_MEMBERSHIP_STATUS")));

			group.setNewPostCount(cursor.getInt(cursor.getColumnIndex("GROUP_NEW_POST_COUNT")));
			group.setNewMemberCount(cursor.getInt(cursor.getColumnIndex("GROUP_NEW_MEMBER_COUNT")));
			group.setNewResponseAndCommentCount(cursor.getInt(cursor
					.getColumnIndex("GROUP_NEW_RESPONSE_COMMENT_COUNT")));

		}
		cursor.close();

		return group;
	}

	/**
	 * Returns 0 when the group is not stored; 0 matches none of the roles 2 and 3 that the
	 * transition helpers test for.
	 */
	public int getMyRole(int groupid) {
		int myRole = 0;

		Cursor cursor = database.query("GROUP_GROUP", new String[] { "GROUP_MY_ROLE" },
				"GROUP_SERVER_GROUP_ID=?", new String[] { String.valueOf(groupid) }, null, null, null, null);
		if (cursor.getCount() > 0 && cursor.moveToFirst()) {

			myRole = cursor.getInt(cursor.getColumnIndex("GROUP_MY_ROLE"));

		}
		cursor.close();

		return myRole;
	}

	// Start Post stuff

	public long addPost_to_db(Post post, int creatorFlag) {

		// Inserts a post and returns its row id, or -1 when the server post id is already stored,
		// in which case the stored reminder may be rewritten instead.
		// GROUP_POST_REMINDED_TIMESTAMP, the sort key for post lists, is set on every path: to the
		// reminder time when a reminder applies, otherwise to the creation time. creatorFlag 1
		// stores the post as not new; otherwise it is new unless the user already has a response
		// or it is a type-1 post already viewed.
		ContentValues cv = new ContentValues();
		cv.put("GROUP_SERVER_POST_ID", post.getServer_post_id());
		cv.put("GROUP_POST_TYPE", post.getPost_type());
		cv.put("GROUP_POST_CONTENT", post.getPost_content().toJson());
		cv.put("GROUP_POST_GROUP_ID", post.getServer_group_id());
		cv.put("GROUP_POST_CREATED_TIMESTAMP", post.getCreatedTimestamp());

		// A reminder (remindedBy non-zero) is ignored for a role-3 user who has responded, or who
		// has viewed a type-1 post: only the creation time goes in as sort key and REMINDED_BY
		// stays unset. getPostReadStatus returns 0 for a post with no row yet.
		if (post.getRemindedBy() != 0) {
			if (3 == getMyRole(post.getServer_group_id())
					&& (null != post.getMyResponse() || (1 == post.getPost_type()
							&& LZConstants.POST_VIEWED <= getPostReadStatus(post.getServer_post_id())))) {
				cv.put("GROUP_POST_REMINDED_TIMESTAMP", post.getCreatedTimestamp());
			} else {
				cv.put("GROUP_POST_REMINDED_BY", post.getRemindedBy());
				cv.put("GROUP_POST_REMINDED_TIMESTAMP", post.getRemindedTimestamp());
			}

		} else {
			cv.put("GROUP_POST_REMINDED_TIMESTAMP", post.getCreatedTimestamp());
		}

		cv.put("GROUP_POST_CREATED_BY", post.getCreated_by());
		cv.put("GROUP_POST_CREATED_AS", post.getCreatedAs());
		cv.put("GROUP_POST_COMMENT_CLOSED_BY", post.getClosedBy());
		// creatorFlag 1 marks the post as already seen and skips recording the creator's name.
		if (creatorFlag == 1) {
			Common.putDebugLog("isCreator 1: GROUP_COL_POST_IS_NEW is 0");
			cv.put("GROUP_POST_IS_NEW", 0);
		} else {
			if (null != post.getMyResponse()
					|| (1 == post.getPost_type() && (LZConstants.POST_VIEWED <= getPostReadStatus(post
							.getServer_post_id())))) {
				Common.putDebugLog("isCreator 0: GROUP_COL_POST_IS_NEW is 0");
				cv.put("GROUP_POST_IS_NEW", 0);
			} else {
				Common.putDebugLog("isCreator 0: GROUP_COL_POST_IS_NEW is 1");
				cv.put("GROUP_POST_IS_NEW", 1);
			}
			// Posts from others record the creator's name; addMemberToDB inserts or renames as
			// needed.
			addMemberToDB(post.getCreated_by(), post.getCreatorName());
		}
		Common.putDebugLog("try inserting post:" + post.getPost_content().getPost_text() + ":" + creatorFlag + ":"
				+ cv.get("GROUP_POST_IS_NEW"));
		long rowId = 0;
		try {
			rowId = database.insertOrThrow("GROUP_POST", null, cv);
			// Only a successful insert whose new flag is 1 raises the group's new-post count; the
			// flag is read back out of cv, where it was stored as an integer above.
			if (-1 != rowId && 1 == Integer.parseInt(cv.get("GROUP_POST_IS_NEW").toString())) {
				Common.putDebugLog("Bubbling up new post:" + post.getServer_group_id() + ":"
						+ cv.get("GROUP_POST_IS_NEW"));
				bubbleNewPostCount(post.getServer_group_id());
			}
		} catch (SQLiteConstraintException e) {
			rowId = -1;
			GroupCommon.putDebugLog("post insert failed; updating reminder: " + e.toString());
			Post postFromDb = getPostDetails(post.getServer_post_id());
			// Equal reminder timestamps mean the reminder has not changed, so the stored row is
			// left as is and -1 is returned.
			if (post.getRemindedTimestamp() == postFromDb.getRemindedTimestamp()) {
				return rowId;
			}
			// A duplicate with remindedBy 0 leaves the stored post untouched even when its
			// reminder time differs.
			if (post.getRemindedBy() != 0) {
				// A role-3 user who has responded, or has viewed a type-1 post, gets no reminder
				// update, so the post does not turn new again.
				if (3 == getMyRole(post.getServer_group_id())
						&& (null != post.getMyResponse() || (1 == post.getPost_type() && (LZConstants.POST_VIEWED <= getPostReadStatus(post
								.getServer_post_id()))))) {
					Common.putDebugLog("Response present for member - so returning");
					return rowId;
				} else {
					Common.putDebugLog("isCreator:" + creatorFlag);
					// By operator precedence this reads (no response AND (not type 1 OR not yet
					// viewed)) OR role 3; role 3 reaching here has neither responded nor viewed.
					// That case makes the post new for non-creators, while other roles that
					// already answered or viewed get 0. Example: role 2 with an own response goes
					// to the else branch and isNew 0.
					if (null == post.getMyResponse()
							&& (1 != post.getPost_type()
							|| LZConstants.POST_VIEWED > getPostReadStatus(post.getServer_post_id()))
							|| 3 == getMyRole(post.getServer_group_id())) {
						if (creatorFlag == 1) {
							Common.putDebugLog("Is creator - so setting new to 0");
							post.setIsNew(0);
						} else {
							Common.putDebugLog("Is reminder - setting New");
							post.setIsNew(1);
						}
					} else {
						Common.putDebugLog("Admin role & responded - so setting new to 0");
						post.setIsNew(0);
					}
					Common.putDebugLog("post isnew: " + post.getIsNew());
					// rowId becomes the updated-row count returned by update, not a row id.
					rowId = updatePostReminder(post);
				}
			}
		}
		return rowId;

	}

	/**
	 * Writes the reminder author, reminder time and new flag on an existing post, then recounts
	 * the group's new posts from the stored flags. Returns the number of rows changed, 0 when the
	 * post is absent.
	 */
	public long updatePostReminder(Post post) {
		ContentValues cv = new ContentValues();
		cv.put("GROUP_POST_REMINDED_BY", post.getRemindedBy());
		cv.put("GROUP_POST_REMINDED_TIMESTAMP", post.getRemindedTimestamp());
		cv.put("GROUP_POST_IS_NEW", post.getIsNew());

		long rowId = database.update("GROUP_POST", cv, "GROUP_SERVER_POST_ID = ?",
				new String[] { String.valueOf(post.getServer_post_id()) });
		bubbleNewPostCount(post.getServer_group_id());
		return rowId;
	}

	/**
	 * Clears the reminder author and the new flag only when a reminder is present; a post with
	 * remindedBy 0 is left as it is. The reminder timestamp is kept, so the post keeps its place
	 * in lists sorted by that column.
	 */
	public void resetPostReminder(int serverPostID) {
		Post post = getPostDetails(serverPostID);
		if (post.getRemindedBy() != 0) {
			ContentValues cv = new ContentValues();
			cv.put("GROUP_POST_REMINDED_BY", 0);
			cv.put("GROUP_POST_IS_NEW", 0);

			database.update("GROUP_POST", cv, "GROUP_SERVER_POST_ID = ?",
					new String[] { String.valueOf(serverPostID) });
			bubbleNewPostCount(post.getServer_group_id());
		}
	}

	/**
	 * Loads posts for one group, or for an explicit id list (groupid is then ignored), newest
	 * reminder time first. Returns null, not an empty list, when nothing matches. userIdForMessage
	 * -1 skips looking up each post's response; any other value attaches that user's response
	 * through getMyResponseFromDB, one extra query per post.
	 */
	public ArrayList<Post> getGroupPosts(int groupid, int userIdForMessage, String serverPostIds) {
		ArrayList<Post> posts = new ArrayList<Post>();
		Cursor cursor =null;

		if (null == serverPostIds) {
			cursor = database.query("GROUP_POST", new String[] {
					"GROUP_SERVER_POST_ID", "GROUP_POST_TYPE",
					"GROUP_POST_CONTENT", "GROUP_USER_READ_STATUS",
					"GROUP_MEMBERS_READ_COUNT", "GROUP_COMMENT_COUNT",
					"GROUP_MEMBERS_RESPONSE_COUNT", "GROUP_POST_CREATED_TIMESTAMP",
					"GROUP_POST_CREATED_BY", "GROUP_POST_CREATED_AS",
					"GROUP_POST_IS_NEW", "GROUP_POST_COMMENT_CLOSED_BY",
					"GROUP_POST_NEW_RESPONSE_COUNT", "GROUP_POST_NEW_COMMENT_COUNT",
					"GROUP_POST_REMINDED_TIMESTAMP", "GROUP_POST_REMINDED_BY" },
					"GROUP_POST_GROUP_ID=?", new String[] { String.valueOf(groupid) }, null, null,
					"GROUP_POST_REMINDED_TIMESTAMP DESC", null);
		} else {
			// strip the enclosing brackets of the id list
			serverPostIds = serverPostIds.substring(1, serverPostIds.length() - 1);
			Common.putDebugLog("postIds: " + serverPostIds);

			// The id list arrives as a bracketed comma-separated string. Example: "[12, 15]" is
			// stripped to "12, 15", split into "12" and " 15", trimmed, and queried as IN (?,?)
			// with arguments "12" and "15".
			String[] postIdArgs = serverPostIds.split(",");
			StringBuilder placeholders = new StringBuilder();
			// Each id is bound as an argument; only the matching count of "?" placeholders enters
			// the SQL text.
			for (int i = 0; i < postIdArgs.length; i++) {
				postIdArgs[i] = postIdArgs[i].trim();
				placeholders.append(i == 0 ? "?" : ",?");
			}

			cursor = database.query("GROUP_POST", new String[] {
					"GROUP_SERVER_POST_ID", "GROUP_POST_TYPE",
					"GROUP_POST_CONTENT", "GROUP_USER_READ_STATUS",
					"GROUP_MEMBERS_READ_COUNT", "GROUP_COMMENT_COUNT",
					"GROUP_MEMBERS_RESPONSE_COUNT", "GROUP_POST_CREATED_TIMESTAMP",
					"GROUP_POST_CREATED_BY", "GROUP_POST_CREATED_AS",
					"GROUP_POST_IS_NEW", "GROUP_POST_COMMENT_CLOSED_BY",
					"GROUP_POST_NEW_RESPONSE_COUNT", "GROUP_POST_NEW_COMMENT_COUNT",
					"GROUP_POST_REMINDED_TIMESTAMP", "GROUP_POST_REMINDED_BY" },
					"GROUP_SERVER_POST_ID IN (" + placeholders + ")", postIdArgs, null, null,
					"GROUP_POST_REMINDED_TIMESTAMP DESC", null);
		}
		// An empty result closes the cursor and returns null, which callers such as
		// deleteMyManagerContentFromDB check for.
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					Post post = new Post();

					post.setServer_post_id(Integer.parseInt(cursor.getString(cursor
							.getColumnIndex("GROUP_SERVER_POST_ID"))));

					post.setPost_type(Integer.parseInt(cursor.getString(cursor
							.getColumnIndex("GROUP_POST_TYPE"))));

					post.setPost_content(PostContent.fromJson(cursor.getString(cursor
							.getColumnIndex("GROUP_POST_CONTENT"))));

					post.setUser_read_status(cursor
							.getInt(cursor.getColumnIndex("GROUP_USER_READ_STATUS")));

					post.setMembers_read_count(cursor.getInt(cursor
							.getColumnIndex("GROUP_MEMBERS_READ_COUNT")));

					post.setCommentCount(cursor.getInt(cursor.getColumnIndex("GROUP_COMMENT_COUNT")));

					post.setMembers_response_count(cursor.getInt(cursor
							.getColumnIndex("GROUP_MEMBERS_RESPONSE_COUNT")));

					post.setCreatedTimestamp(cursor.getLong(cursor.getColumnIndex("GROUP_POST_CREATED_TIMESTAMP")));

					post.setCreated_by(cursor.getInt(cursor.getColumnIndex("GROUP_POST_CREATED_BY")));

					post.setCreatedAs(cursor.getInt(cursor.getColumnIndex("GROUP_POST_CREATED_AS")));

					post.setIsNew(cursor.getInt(cursor.getColumnIndex("GROUP_POST_IS_NEW")));

					post.setClosedBy(cursor.getInt(cursor.getColumnIndex("GROUP_POST_COMMENT_CLOSED_BY")));

					post.setNewResponseCount(cursor.getInt(cursor
							.getColumnIndex("GROUP_POST_NEW_RESPONSE_COUNT")));

					post.setNewCommentCount(cursor.getInt(cursor
							.getColumnIndex("GROUP_POST_NEW_COMMENT_COUNT")));

					post.setRemindedTimestamp(cursor.getLong(cursor
							.getColumnIndex("GROUP_POST_REMINDED_TIMESTAMP")));
					post.setRemindedBy(cursor.getInt(cursor.getColumnIndex("GROUP_POST_REMINDED_BY")));

					// The response lookup uses the given user id, not m_userid, so a caller can
					// attach any user's response.
					if (-1 != userIdForMessage)
						post.setMyResponse(getMyResponseFromDB(post.getServer_post_id(), userIdForMessage));
					posts.add(post);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} else {
			cursor.close();
			return null;
		}

		return posts;
	}

	/**
	 * Returns the group's post ids in the same order as getGroupPosts, by reminder time
	 * descending, or null when the group has no posts.
	 */
	public ArrayList<Integer> getGroupPostIdsChronological(int groupid) {
		ArrayList<Integer> serverPostIds = new ArrayList<Integer>();

		Cursor cursor = database.query("GROUP_POST",
				new String[] { "GROUP_SERVER_POST_ID" }, "GROUP_POST_GROUP_ID=?",
				new String[] { String.valueOf(groupid) }, null, null, "GROUP_POST_REMINDED_TIMESTAMP DESC");

		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {

					serverPostIds.add(Integer.parseInt(cursor.getString(cursor
							.getColumnIndex("GROUP_SERVER_POST_ID"))));

				} while (cursor.moveToNext());
			}
			cursor.close();
		} else {
			cursor.close();
			return null;
		}

		return serverPostIds;
	}

	/**
	 * Returns the group's post ids by server post id descending, or null when there are none;
	 * deleteGroupContentFromDB and getNewResponseAndCommentCountForGroup check for that null.
	 */
	public ArrayList<Integer> getGroupPostIdsFromDB(int groupid) {
		ArrayList<Integer> serverPostIds = new ArrayList<Integer>();

		Cursor cursor = database.query("GROUP_POST",
				new String[] { "GROUP_SERVER_POST_ID" }, "GROUP_POST_GROUP_ID=?",
				new String[] { String.valueOf(groupid) }, null, null, "GROUP_SERVER_POST_ID DESC", null);

		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					serverPostIds.add(cursor.getInt(cursor.getColumnIndex("GROUP_SERVER_POST_ID")));

				} while (cursor.moveToNext());
			}
			cursor.close();
		} else {
			cursor.close();
			return null;
		}

		return serverPostIds;
	}

	/**
	 * MIN is an aggregate, so the query returns one row even for a group with no posts;
	 * moveToFirst then succeeds and the value read comes from a NULL minimum rather than the -1
	 * fallback.
	 */
	public int getLeastPostIdFromDB(int groupId) {
		ArrayList<Integer> serverPostIds = new ArrayList<Integer>();

		Cursor cursor = database.query("GROUP_POST", new String[] { "min(GROUP_SERVER_POST_ID)" },
				"GROUP_POST_GROUP_ID=?",
				new String[] { String.valueOf(groupId) }, null, null, null, null);

		if (cursor.moveToFirst()) {
			int leastPostId = cursor.getInt(0);
			cursor.close();
			return leastPostId;
		}
		cursor.close();

		return -1;
	}

	/**
	 * Deletes a post with its responses and comments, then recounts the group's new posts and the
	 * response/comment totals. The group id is read first because it cannot be looked up once the
	 * post is gone; for an unknown post getPostDetails returns null, the NullPointerException is
	 * caught and logged, and the recounts run against group 0.
	 */
	public void deletePostFromDB(int serverPostId) {
		int groupId = 0;
		try {
			groupId = getPostDetails(serverPostId).getServer_group_id();
		} catch (NullPointerException e) {
			Common.putDebugLog("Post has no group:" + serverPostId + "::" + e.toString());
		}

		database.delete("GROUP_RESPONSE", "GROUP_RESPONSE_SERVER_POST_ID = ? ",
				new String[] { String.valueOf(serverPostId) });
		database.delete("GROUP_COMMENT", "GROUP_COMMENT_POST_ID = ? ",
				new String[] { String.valueOf(serverPostId) });
		database.delete("GROUP_POST", "GROUP_SERVER_POST_ID = ? ",
				new String[] { String.valueOf(serverPostId) });

		bubbleNewPostCount(groupId);
		// The post row is already deleted, so only the group-level part of this recount changes
		// anything.
		bubbleNewResponseAndCommentCount(serverPostId, groupId);
	}

	/**
	 * Finds posts whose read status equals exactly POST_VIEWED and returns only their server post
	 * and group ids, or null when none. Posts whose status is above POST_VIEWED are not returned.
	 */
	public ArrayList<Post> getAllUnsentReadReceiptPostIds() {
		ArrayList<Post> posts = new ArrayList<Post>();

		Cursor cursor = database.query("GROUP_POST", new String[] {
				"GROUP_SERVER_POST_ID", "GROUP_POST_GROUP_ID" },
				"GROUP_USER_READ_STATUS=?",
				new String[] { String.valueOf(LZConstants.POST_VIEWED) }, null, null, null, null);

		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					Post post = new Post();
					post.setServer_post_id(cursor.getInt(cursor.getColumnIndex("GROUP_SERVER_POST_ID")));
					post.setServer_group_id(cursor.getInt(cursor.getColumnIndex("GROUP_POST_GROUP_ID")));
					posts.add(post);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} else {
			cursor.close();
			return null;
		}
		return posts;
	}

	/**
	 * Returns a stored post by server id, or null when absent. Unlike getGroupPosts it does not
	 * read the per-post new response and comment counts or the user's own response.
	 */
	public Post getPostDetails(int serverPostId) {
		Post post = null;
		Cursor cursor = database.query("GROUP_POST", new String[] {
				"GROUP_POST_TYPE", "GROUP_POST_CONTENT",
				"GROUP_POST_GROUP_ID", "GROUP_USER_READ_STATUS",
				"GROUP_MEMBERS_READ_COUNT", "GROUP_MEMBERS_RESPONSE_COUNT",
				"GROUP_COMMENT_COUNT", "GROUP_POST_CREATED_TIMESTAMP",
				"GROUP_POST_CREATED_BY", "GROUP_POST_CREATED_AS",
				"GROUP_POST_IS_NEW", "GROUP_POST_COMMENT_CLOSED_BY",
				"GROUP_POST_REMINDED_TIMESTAMP", "GROUP_POST_REMINDED_BY" },
				"GROUP_SERVER_POST_ID=?", new String[] { String.valueOf(serverPostId) }, null, null, null,
				null);

		if (cursor.moveToFirst()) {
			post = new Post();
			post.setServer_post_id(serverPostId);
			post.setServer_group_id(Integer.parseInt(cursor.getString(cursor
					.getColumnIndex("GROUP_POST_GROUP_ID"))));
			post.setPost_type(Integer.parseInt(cursor.getString(cursor.getColumnIndex("GROUP_POST_TYPE"))));
			post.setPost_content(PostContent.fromJson(cursor.getString(cursor
					.getColumnIndex("GROUP_POST_CONTENT"))));

			post.setUser_read_status(cursor.getInt(cursor.getColumnIndex("GROUP_USER_READ_STATUS")));

			post.setMembers_read_count(cursor.getInt(cursor
					.getColumnIndex("GROUP_MEMBERS_READ_COUNT")));

			post.setCommentCount(cursor.getInt(cursor.getColumnIndex("GROUP_COMMENT_COUNT")));

			post.setMembers_response_count(cursor.getInt(cursor
					.getColumnIndex("GROUP_MEMBERS_RESPONSE_COUNT")));

			post.setCreatedTimestamp(cursor.getLong(cursor.getColumnIndex("GROUP_POST_CREATED_TIMESTAMP")));

			post.setCreated_by(cursor.getInt(cursor.getColumnIndex("GROUP_POST_CREATED_BY")));
			post.setCreatedAs(cursor.getInt(cursor.getColumnIndex("GROUP_POST_CREATED_AS")));
			post.setIsNew(cursor.getInt(cursor.getColumnIndex("GROUP_POST_IS_NEW")));
			post.setClosedBy(cursor.getInt(cursor.getColumnIndex("GROUP_POST_COMMENT_CLOSED_BY")));

			post.setRemindedTimestamp(cursor.getLong(cursor.getColumnIndex("GROUP_POST_REMINDED_TIMESTAMP")));
			post.setRemindedBy(cursor.getInt(cursor.getColumnIndex("GROUP_POST_REMINDED_BY")));
		}

		cursor.close();
		return post;
	}

	/**
	 * Returns 0 when the post is not stored.
	 */
	public int getPostNewResponseCount(int postId) {
		int newResponseCount = 0;
		Cursor cursor = database.query("GROUP_POST",
				new String[] { "GROUP_POST_NEW_RESPONSE_COUNT" }, "GROUP_SERVER_POST_ID=?",
				new String[] { String.valueOf(postId) }, null, null, null, null);

		if (cursor.moveToFirst()) {
			newResponseCount = cursor.getInt(cursor.getColumnIndex("GROUP_POST_NEW_RESPONSE_COUNT"));

		}

		cursor.close();
		return newResponseCount;
	}

	/**
	 * Returns the stored members-read count, or -1 when the post is not stored;
	 * updateViewedMembersList compares it with the new list size, and -1 is below any size.
	 */
	public int getPostNewReadCount(int postId) {
		int oldReadCount = -1;
		Cursor cursor = database.query("GROUP_POST",
				new String[] { "GROUP_MEMBERS_READ_COUNT" }, "GROUP_SERVER_POST_ID=?",
				new String[] { String.valueOf(postId) }, null, null, null, null);

		if (cursor.moveToFirst()) {
			oldReadCount = cursor.getInt(cursor.getColumnIndex("GROUP_MEMBERS_READ_COUNT"));

		}
		cursor.close();

		return oldReadCount;
	}

	/**
	 * Returns 0 when the post is not stored.
	 */
	public int getPostNewCommentCount(int postId) {
		int newCommentCount = 0;
		Cursor cursor = database.query("GROUP_POST",
				new String[] { "GROUP_POST_NEW_COMMENT_COUNT" }, "GROUP_SERVER_POST_ID=?",
				new String[] { String.valueOf(postId) }, null, null, null, null);

		if (cursor.moveToFirst()) {
			newCommentCount = cursor.getInt(cursor.getColumnIndex("GROUP_POST_NEW_COMMENT_COUNT"));

		}
		cursor.close();
		return newCommentCount;
	}

	/**
	 * Fills only the reminder time and author; other Post fields keep their defaults, and null
	 * means no such post.
	 */
	public Post getPostReminderDetails(int postId) {
		Post post = null;
		Cursor cursor = database.query("GROUP_POST", new String[] {
				"GROUP_POST_REMINDED_TIMESTAMP", "GROUP_POST_REMINDED_BY" },
				"GROUP_SERVER_POST_ID=?", new String[] { String.valueOf(postId) }, null, null, null, null);

		if (cursor.moveToFirst()) {
			post = new Post();
			post.setRemindedTimestamp(cursor.getLong(cursor.getColumnIndex("GROUP_POST_REMINDED_TIMESTAMP")));
			post.setRemindedBy(cursor.getInt(cursor.getColumnIndex("GROUP_POST_REMINDED_BY")));
		}
		cursor.close();
		return post;
	}

	/**
	 * Returns 0 when the post is not stored; addPost_to_db compares this value with POST_VIEWED.
	 */
	public int getPostReadStatus(int postId) {
		int readStatus = 0;
		Cursor cursor = database.query("GROUP_POST",
				new String[] { "GROUP_USER_READ_STATUS" }, "GROUP_SERVER_POST_ID=?",
				new String[] { String.valueOf(postId) }, null, null, null, null);

		if (cursor.moveToFirst()) {
			readStatus = cursor.getInt(cursor.getColumnIndex("GROUP_USER_READ_STATUS"));

		}
		cursor.close();
		return readStatus;
	}

	/**
	 * Clears the post's new flag and recounts new posts for its group; the post row still exists
	 * after the update, so getPostDetails can supply the group id.
	 */
	public void resetNewPostFlag(int serverPostId) {
		ContentValues cv = new ContentValues();
		cv.put("GROUP_POST_IS_NEW", 0);
		database.update("GROUP_POST", cv, "GROUP_SERVER_POST_ID = ?",
				new String[] { String.valueOf(serverPostId) });
		int groupId = getPostDetails(serverPostId).getServer_group_id();
		bubbleNewPostCount(groupId);
	}

	/**
	 * Overwrites the user's read status for one post; getAllUnsentReadReceiptPostIds later matches
	 * status exactly POST_VIEWED.
	 */
	public void updateUserReadStatus(int userReadStatus, int serverPostId) {
		ContentValues cv = new ContentValues();
		cv.put("GROUP_USER_READ_STATUS", userReadStatus);
		database.update("GROUP_POST", cv, "GROUP_SERVER_POST_ID = ?",
				new String[] { String.valueOf(serverPostId) });
	}

	/**
	 * Overwrites both counts together; deleteMyManagerContentFromDB passes 0 and 0 after removing
	 * other users' responses.
	 */
	public void updateUserReadResponseCount(int serverPostId, long banner, long response) {
		ContentValues cv = new ContentValues();
		cv.put("GROUP_MEMBERS_READ_COUNT", banner);
		cv.put("GROUP_MEMBERS_RESPONSE_COUNT", response);
		database.update("GROUP_POST", cv, "GROUP_SERVER_POST_ID = ?",
				new String[] { String.valueOf(serverPostId) });
	}

	public void updateCommentsCount(int serverPostId, long comments) {
		ContentValues cv = new ContentValues();
		cv.put("GROUP_COMMENT_COUNT", comments);
		database.update("GROUP_POST", cv, "GROUP_SERVER_POST_ID = ?",
				new String[] { String.valueOf(serverPostId) });
	}

	/**
	 * Stores who closed comments on a post; getCommentsClosedBy reads it back.
	 */
	public void updateCommentsClosedBy(int postId, int closedBy) {
		ContentValues cv = new ContentValues();
		cv.put("GROUP_POST_COMMENT_CLOSED_BY", closedBy);
		database.update("GROUP_POST", cv, "GROUP_SERVER_POST_ID = ?",
				new String[] { String.valueOf(postId) });
	}

	/**
	 * Returns 0 when the post is not stored, the same value as a stored 0.
	 */
	public int getCommentsClosedBy(int postId) {
		Cursor cursor = database.query("GROUP_POST",
				new String[] { "GROUP_POST_COMMENT_CLOSED_BY" }, "GROUP_SERVER_POST_ID =? ",
				new String[] { String.valueOf(postId) }, null, null, null, null);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			GroupCommon.putDebugLog("closed by:"
					+ cursor.getInt(cursor.getColumnIndex("GROUP_POST_COMMENT_CLOSED_BY")));
			int closedBy = cursor.getInt(cursor.getColumnIndex("GROUP_POST_COMMENT_CLOSED_BY"));
			cursor.close();
			return closedBy;
		} else {
			cursor.close();
			return 0;
		}
	}

	/**
	 * Returns the stored comment count, or 0 when the post is not stored.
	 */
	public int getCommentCount(int postId) {
		Cursor cursor = database.query("GROUP_POST",
				new String[] { "GROUP_COMMENT_COUNT" }, "GROUP_SERVER_POST_ID =? ",
				new String[] { String.valueOf(postId) }, null, null, null, null);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			GroupCommon.putDebugLog("count:"
					+ cursor.getInt(cursor.getColumnIndex("GROUP_COMMENT_COUNT")));
			int commentCount = cursor.getInt(cursor.getColumnIndex("GROUP_COMMENT_COUNT"));
			cursor.close();
			return commentCount;
		} else {
			cursor.close();
			return 0;
		}
	}

	/**
	 * Returns the stored response count, or 0 when the post is not stored.
	 */
	public int getResponseCount(int postId) {
		Cursor cursor = database.query("GROUP_POST",
				new String[] { "GROUP_MEMBERS_RESPONSE_COUNT" }, "GROUP_SERVER_POST_ID =? ",
				new String[] { String.valueOf(postId) }, null, null, null, null);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();

			int responseCount = cursor.getInt(cursor.getColumnIndex("GROUP_MEMBERS_RESPONSE_COUNT"));
			cursor.close();
			return responseCount;
		} else {
			cursor.close();
			return 0;
		}
	}

	// End Post stuff

	// Last sync time stuff

	public void add_last_sync_time(String syncCode, int groupId, int postId, int responseId, int lastSyncTime) {
		// Upserts one sync time under a four-part key: code, group id, post id and responseId,
		// which is stored in the user-id column. A matching row gets only its time updated;
		// otherwise a new row is inserted. Example: add_last_sync_time("3", 42, 0, 0, 500)
		// followed by get_last_sync_time("3", 42, 0, 0) returns 500.
		ContentValues cv = new ContentValues();

		if (DatabaseUtils.queryNumEntries(database, "GROUP_LAST_SYNC_TIME_TABLE",
				"GROUP_LAST_SYNC_CODE =? AND GROUP_COL_LAST_GROUP_ID = ? AND GROUP_COL_LAST_POST_ID =? AND GROUP_COL_LAST_USER_ID =? ",
				new String[] { String.valueOf(syncCode), String.valueOf(groupId), String.valueOf(postId),
						String.valueOf(responseId) }) > 0) {
			cv.put("GROUP_COL_LAST_SYNC_TIME", lastSyncTime);
			database.update("GROUP_LAST_SYNC_TIME_TABLE", cv,

			"GROUP_LAST_SYNC_CODE =? AND GROUP_COL_LAST_GROUP_ID = ? AND GROUP_COL_LAST_POST_ID =? AND GROUP_COL_LAST_USER_ID =? ",
					new String[] { String.valueOf(syncCode), String.valueOf(groupId), String.valueOf(postId),
							String.valueOf(responseId) });
		} else {
			cv.put("GROUP_LAST_SYNC_CODE", syncCode);
			cv.put("GROUP_COL_LAST_GROUP_ID", groupId);
			cv.put("GROUP_COL_LAST_POST_ID", postId);
			cv.put("GROUP_COL_LAST_USER_ID", responseId);
			cv.put("GROUP_COL_LAST_SYNC_TIME", lastSyncTime);
			database.insert("GROUP_LAST_SYNC_TIME_TABLE", null, cv);
		}
	}

	/**
	 * Returns 0 when no row matches the full key, the same value a row reset to 0 holds, so a
	 * caller sees no difference between the two; when several rows match, the first is used.
	 */
	public int get_last_sync_time(String syncCode, int groupId, int postId, int responseId) {
		Cursor cursor = database.query("GROUP_LAST_SYNC_TIME_TABLE",
				new String[] { "GROUP_COL_LAST_SYNC_TIME" },

				"GROUP_LAST_SYNC_CODE =? AND GROUP_COL_LAST_GROUP_ID = ? AND GROUP_COL_LAST_POST_ID =? AND GROUP_COL_LAST_USER_ID =? ",
				new String[] { String.valueOf(syncCode), String.valueOf(groupId), String.valueOf(postId),
						String.valueOf(responseId) }, null, null, null, null);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			GroupCommon
					.putDebugLog("cursor.getInt(cursor.getColumnIndex(GROUP_COL_LAST_SYNC_TIME)):"
							+ +cursor.getInt(cursor.getColumnIndex("GROUP_COL_LAST_SYNC_TIME")));
			int syncTime = cursor.getInt(cursor.getColumnIndex("GROUP_COL_LAST_SYNC_TIME"));
			cursor.close();
			return syncTime;
		} else {
			cursor.close();
			return 0;
		}
	}

	// Last sync time stuff end

	// Members-in-DB stuff start

	public void addMemberToDB(int userId, String userName) {
		// Keeps one name per user id in the shared member table: inserts when no name is stored,
		// renames when the stored name differs, and otherwise writes nothing. A stored null name
		// looks the same as a missing row, so another insert is attempted.
		ContentValues cv = new ContentValues();

		String memberName = getMemberNameFromDB(userId);

		if (memberName == null) {
			cv.put("GROUP_MEMBER_ID", userId);
			cv.put("GROUP_MEMBER_NAME", userName);
			database.insert("GROUP_MEMBER", null, cv);
		}
		// update the stored name when it has changed
		else if (!userName.equals(memberName)) {
			cv.put("GROUP_MEMBER_NAME", userName);
			database.update("GROUP_MEMBER", cv, "GROUP_MEMBER_ID = ?",
					new String[] { String.valueOf(userId) });
		}

	}

	/**
	 * Returns the stored name for the user, or null when the user has no row.
	 */
	public String getMemberNameFromDB(int userId) {

		Cursor cursor = database.query("GROUP_MEMBER",
				new String[] { "GROUP_MEMBER_ID", "GROUP_MEMBER_NAME" },
				"GROUP_MEMBER_ID=?", new String[] { String.valueOf(userId) }, null, null, null, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			String memberName = cursor.getString(cursor.getColumnIndex("GROUP_MEMBER_NAME"));
			cursor.close();
			return memberName;
		} else {
			cursor.close();
			return null;
		}
	}

	/**
	 * Joins the membership row with the shared name table, so a user in the group who has no name
	 * row is not found and null is returned. The first matching row fills the Member.
	 */
	public Member getMemberFromDB(int groupId, int userId) {

		Cursor cursor = database.query(true,
				"GROUP_GROUP_MEMBER INNER JOIN GROUP_MEMBER ON GROUP_GROUP_MEMBER.GROUP_MEMBER_ID = GROUP_MEMBER.GROUP_MEMBER_ID",
				new String[] {

				"GROUP_GROUP_MEMBER.GROUP_MEMBER_ID",
						"GROUP_MEMBER_NAME", "GROUP_MEMBER_ROLE",
						"GROUP_MEMBER_STATUS" },

				"GROUP_GROUP_MEMBER.GROUP_MEMBER_ID=? AND GROUP_GROUP_MEMBER.GROUP_GROUP_ID=?",
				new String[] { String.valueOf(userId), String.valueOf(groupId) }, null, null, null, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			Member member = new Member();
			member.setUser_id(cursor.getInt(cursor.getColumnIndex("GROUP_MEMBER_ID")));
			member.setUser_name(cursor.getString(cursor.getColumnIndex("GROUP_MEMBER_NAME")));
			member.setUserRole(cursor.getInt(cursor.getColumnIndex("GROUP_MEMBER_ROLE")));
			member.setMembershipStatus(cursor
					.getInt(cursor.getColumnIndex("GROUP_MEMBER_STATUS")));

			cursor.close();
			return member;
		} else {
			cursor.close();
			return null;
		}
	}

	/**
	 * True when the user has a name row, whatever group they belong to.
	 */
	private boolean isMemberInDB(int userId) {

		Cursor cursor = database.query("GROUP_MEMBER",
				new String[] { "GROUP_MEMBER_ID" }, "GROUP_MEMBER_ID=?",
				new String[] { String.valueOf(userId) }, null, null, null, null);
		if (cursor.getCount() > 0) {
			cursor.close();
			return true;
		} else {
			cursor.close();
			return false;
		}
	}

	/**
	 * Stores the viewer ids as a comma-separated string and raises the read count only upward.
	 * Example: users [4, 9, 11] with a stored count of 2 write "4,9,11" and count 3; with a stored
	 * count of 5 only the list is written.
	 */
	public void updateViewedMembersList(int serverPostId, GetViewedUsersResponse getViewedUsersResponse) {
		ContentValues cv = new ContentValues();
		int OldReadCount = getPostNewReadCount(serverPostId);
		int newReadCount = getViewedUsersResponse.getUsers().size();

		String listOfIds = "";
		for (int listValue : getViewedUsersResponse.getUsers()) {
			listOfIds += listValue + ",";
		}

		// The read count is written only when the new list is longer, so a shorter list never
		// lowers it.
		if (OldReadCount < newReadCount) {
			cv.put("GROUP_MEMBERS_READ_COUNT", getViewedUsersResponse.getUsers().size());
		}
		// drop the trailing delimiter
		if (listOfIds.length() > 0) {
			listOfIds = listOfIds.substring(0, listOfIds.length() - 1);
		}

		cv.put("GROUP_VIEWED_MEMBER_LIST", listOfIds);
		GroupCommon.putDebugLog("list - " + listOfIds);
		GroupCommon.putDebugLog("post - " + serverPostId);
		database.update("GROUP_POST", cv, "GROUP_SERVER_POST_ID = ?",
				new String[] { String.valueOf(serverPostId) });

	}

	/**
	 * Parses the stored list back into ids, skipping and logging any piece that is not an integer;
	 * returns null when the post is absent or the stored string fails Common.isNonEmpty. Example:
	 * "4,x,9" gives [4, 9].
	 */
	public ArrayList<Integer> getViewedMemberListFromDB(int serverPostId) {

		ArrayList<Integer> idList = null;
		Cursor cursor = database.query("GROUP_POST",
				new String[] { "GROUP_VIEWED_MEMBER_LIST" }, "GROUP_SERVER_POST_ID=?",
				new String[] { String.valueOf(serverPostId) }, null, null, null, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				String dbString = cursor.getString(cursor
						.getColumnIndex("GROUP_VIEWED_MEMBER_LIST"));
				if (Common.isNonEmpty(dbString)) {
					idList = new ArrayList<Integer>();
					String[] intArray = dbString.split(",");

					for (String integer : intArray) {
						try {
							idList.add(Integer.parseInt(integer));
						} catch (NumberFormatException e) {
							Common.putDebugLog("Exception: " + e.toString());
						}
					}
					Common.putDebugLog("IdsArrayList:" + idList.size());
				}

			}
		}
		cursor.close();
		return idList;
	}

	// Members-in-DB stuff end

	// Group-Member-in-DB stuff start

	public void addGroupMemberToDB(int groupId, int is_new, Member groupMember) {
		// Inserts a user's membership in a group with the given new flag, or updates an existing
		// membership and forces the flag to 0. The role changed-by value is written only when
		// non-zero, so an update with 0 keeps the stored value. An insert recounts members and new
		// members; an update recounts members only, and for status 2 or 3 drops that user's sync
		// times in the group.
		ContentValues cv = new ContentValues();

		cv.put("GROUP_MEMBER_IS_NEW", is_new);
		cv.put("GROUP_MEMBER_ROLE", groupMember.getUserRole());
		if (groupMember.getRoleModifiedBy() != 0) {
			cv.put("GROUP_MEMBER_ROLE_CHANGED_BY", groupMember.getRoleModifiedBy());
		}
		cv.put("GROUP_MEMBER_STATUS", groupMember.getMembershipStatus());
		cv.put("GROUP_MEMBER_STATUS_CHANGED_BY", groupMember.getStatusModifiedBy());
		// Group and member ids go into cv only for an insert; on the update path they form the
		// WHERE key instead.
		if (!isMemberInGroup(groupId, groupMember.getUser_id())) {
			cv.put("GROUP_GROUP_ID", groupId);
			cv.put("GROUP_MEMBER_ID", groupMember.getUser_id());

			long rowId = 0;
			try {
				rowId = database.insertOrThrow("GROUP_GROUP_MEMBER", null, cv);
			} catch (SQLiteConstraintException e) {
				rowId = 0;
				GroupCommon.putDebugLog(e.toString());
			}

			// rowId stays 0 after a constraint failure, so a rejected insert changes no counters.
			if (rowId > 0) {
				updateMemberCount(groupId);
				bubbleNewMemberCount(groupId);
			}

		} else {// if existing member, then it may be an update. so updating
				// every detail
			cv.put("GROUP_MEMBER_IS_NEW", 0);

			// The new flag was forced to 0 just above, so an existing member is never re-marked as
			// new on this path, and the new-member count is not recounted here.
			database.update("GROUP_GROUP_MEMBER", cv,

			"GROUP_GROUP_ID = ? AND GROUP_MEMBER_ID = ? ",
					new String[] { String.valueOf(groupId), String.valueOf(groupMember.getUser_id()) });

			updateMemberCount(groupId);

			// A status of 2 or 3 on an existing member removes their sync-time rows for this
			// group.
			if (groupMember.getMembershipStatus() == 2
					|| groupMember.getMembershipStatus() == 3) {
				// delete last sync time
				deleteLastSyncForExitingGroup(groupId, groupMember.getUser_id());
			}
		}
	}

	/**
	 * Unlike addGroupMemberToDB, writes roleModifiedBy even when it is 0, and leaves member counts
	 * unchanged.
	 */
	public void updateUserRoleInDB(int groupId, int userId, int userRole, int roleModifiedBy) {
		ContentValues cv = new ContentValues();
		cv.put("GROUP_MEMBER_ROLE", userRole);
		cv.put("GROUP_MEMBER_ROLE_CHANGED_BY", roleModifiedBy);

		database.update("GROUP_GROUP_MEMBER", cv,
				"GROUP_MEMBER_ID =? AND GROUP_GROUP_ID =? ",
				new String[] { String.valueOf(userId), String.valueOf(groupId) });
	}

	/**
	 * Recounts members after the status write, since only status-1 rows count toward
	 * GROUP_MEMBER_COUNT.
	 */
	public void updateUserStatusInDB(int groupId, int userId, int userStatus, int statusModifiedBy) {
		ContentValues cv = new ContentValues();
		cv.put("GROUP_MEMBER_STATUS", userStatus);
		cv.put("GROUP_MEMBER_STATUS_CHANGED_BY", statusModifiedBy);

		database.update("GROUP_GROUP_MEMBER", cv,
				"GROUP_MEMBER_ID =? AND GROUP_GROUP_ID =? ",
				new String[] { String.valueOf(userId), String.valueOf(groupId) });

		updateMemberCount(groupId);
	}

	/**
	 * True when a membership row exists for this group and user, whatever its status.
	 */
	public boolean isMemberInGroup(int groupId, int userId) {

		Cursor cursor = database.query("GROUP_GROUP_MEMBER",
				new String[] { "GROUP_GROUP_MEMBER_ID" },

				"GROUP_GROUP_ID=? AND GROUP_MEMBER_ID=?",
				new String[] { String.valueOf(groupId), String.valueOf(userId) }, null, null, null,
				null);
		if (cursor.getCount() > 0) {
			cursor.close();
			return true;
		} else {
			cursor.close();
			return false;
		}
	}

	/**
	 * Counts membership rows with status exactly 1; updateMemberCount stores this on the group
	 * row.
	 */
	public long getMemberCount(int groupId) {
		return DatabaseUtils.queryNumEntries(database, "GROUP_GROUP_MEMBER",
				"GROUP_GROUP_ID= ? AND GROUP_MEMBER_STATUS = ?",
				new String[] { String.valueOf(groupId), String.valueOf(1) });
	}

	/**
	 * Clears the new flag on every membership of the group, then recounts, leaving the group's
	 * new-member count at 0.
	 */
	public void resetNewMemberFlag(int groupId) {
		ContentValues cv = new ContentValues();
		cv.put("GROUP_MEMBER_IS_NEW", 0);

		database.update("GROUP_GROUP_MEMBER", cv,
				"GROUP_GROUP_ID = ?", new String[] { String.valueOf(groupId) });
		bubbleNewMemberCount(groupId);
	}

	/**
	 * Counts the group's membership rows whose new flag is 1.
	 */
	public long getNewMemberCount(int groupId) {
		return DatabaseUtils.queryNumEntries(database, "GROUP_GROUP_MEMBER",
				"GROUP_GROUP_ID=? AND GROUP_MEMBER_IS_NEW=?",
				new String[] { String.valueOf(groupId), String.valueOf(1) });
	}

	/**
	 * Copies the live count of new memberships onto the group row, where getGroups_from_db and
	 * getGroup read it without recounting.
	 */
	private void bubbleNewMemberCount(int groupId) {
		ContentValues cv = new ContentValues();
		cv.put("GROUP_NEW_MEMBER_COUNT", getNewMemberCount(groupId));
		database.update("GROUP_GROUP", cv, "GROUP_SERVER_GROUP_ID = ?",
				new String[] { String.valueOf(groupId) });
	}

	/**
	 * Copies the live count of new posts onto the group row; any method that changes a post's new
	 * flag calls this afterwards.
	 */
	public void bubbleNewPostCount(int groupId) {
		ContentValues cv = new ContentValues();
		cv.put("GROUP_NEW_POST_COUNT", getNewPostCount(groupId));
		database.update("GROUP_GROUP", cv, "GROUP_SERVER_GROUP_ID = ?",
				new String[] { String.valueOf(groupId) });
	}

	/**
	 * Two-level roll-up: first the post's own new response and comment counts from their tables,
	 * then the group's total summed over every post of the group. Example: post A with 2 new
	 * responses and 1 new comment and post B with 1 new comment give the group 4.
	 */
	public void bubbleNewResponseAndCommentCount(int serverPostId, int groupId) {
		ContentValues cv = new ContentValues();
		cv.put("GROUP_POST_NEW_RESPONSE_COUNT", (getNewResponseCount(serverPostId)));
		cv.put("GROUP_POST_NEW_COMMENT_COUNT", (getNewCommentCount(serverPostId)));

		database.update("GROUP_POST", cv, "GROUP_SERVER_POST_ID = ?",
				new String[] { String.valueOf(serverPostId) });

		// cv is cleared so the post columns are not written into GROUP_GROUP, which has no such
		// columns.
		cv.clear();
		cv.put("GROUP_NEW_RESPONSE_COMMENT_COUNT", (getNewResponseAndCommentCountForGroup(groupId)));
		database.update("GROUP_GROUP", cv, "GROUP_SERVER_GROUP_ID = ?",
				new String[] { String.valueOf(groupId) });
	}

	/**
	 * Counts new memberships across all groups.
	 */
	public long getTotalNewMemberCount() {
		return DatabaseUtils.queryNumEntries(database, "GROUP_GROUP_MEMBER",
				"GROUP_MEMBER_IS_NEW=?", new String[] { "1" });
	}

	public long getNewPostCount(int groupId) {
		return DatabaseUtils.queryNumEntries(database, "GROUP_POST",
				"GROUP_POST_GROUP_ID=? AND GROUP_POST_IS_NEW=?",
				new String[] { String.valueOf(groupId), "1" });
	}

	/**
	 * Counts new posts across all groups.
	 */
	public long getTotalNewPostCount() {
		return DatabaseUtils.queryNumEntries(database, "GROUP_POST",
				"GROUP_POST_IS_NEW=?", new String[] { "1" });
	}

	/**
	 * Counts the post's responses whose new flag is 1; addResponseToDB sets 0 only for own or
	 * skipped responses.
	 */
	public long getNewResponseCount(int serverPostId) {
		return DatabaseUtils.queryNumEntries(database, "GROUP_RESPONSE",
				"GROUP_RESPONSE_SERVER_POST_ID=? AND GROUP_RESPONSE_IS_NEW=?",
				new String[] { String.valueOf(serverPostId), "1" });
	}

	/**
	 * Counts new responses across all posts.
	 */
	public long getTotalNewResponseCount() {
		return DatabaseUtils.queryNumEntries(database, "GROUP_RESPONSE",
				"GROUP_RESPONSE_IS_NEW=?", new String[] { "1" });
	}

	/**
	 * Counts the post's comments whose new flag is 1.
	 */
	public long getNewCommentCount(int serverPostId) {
		return DatabaseUtils.queryNumEntries(database, "GROUP_COMMENT",
				"GROUP_COMMENT_POST_ID=? AND GROUP_COMMENT_IS_NEW=?",
				new String[] { String.valueOf(serverPostId), "1" });
	}

	/**
	 * Counts new comments across all posts.
	 */
	public long getTotalNewCommentCount() {
		return DatabaseUtils.queryNumEntries(database, "GROUP_COMMENT",
				"GROUP_COMMENT_IS_NEW=?", new String[] { "1" });
	}

	/**
	 * Clears the new flag on every response to the post, then recounts the post's and the group's
	 * totals.
	 */
	public void resetNewResponseFlag(int serverPostId) {
		ContentValues cv = new ContentValues();
		cv.put("GROUP_RESPONSE_IS_NEW", 0);

		database.update("GROUP_RESPONSE", cv,

		"GROUP_RESPONSE_SERVER_POST_ID = ?", new String[] { String.valueOf(serverPostId) });
		int groupId = getPostDetails(serverPostId).getServer_group_id();
		bubbleNewResponseAndCommentCount(serverPostId, groupId);
	}

	/**
	 * Sums over the group's posts by counting responses and comments directly, so it does not
	 * depend on the post-level columns having been bubbled; it costs two count queries per post,
	 * and a group with no posts gives 0.
	 */
	public long getNewResponseAndCommentCountForGroup(int groupId) {

		long responseAndCommentCount = 0;
		ArrayList<Integer> groupPostIds = getGroupPostIdsFromDB(groupId);
		if (null != groupPostIds) {
			for (int postId : groupPostIds) {
				responseAndCommentCount += getNewResponseCount(postId) + getNewCommentCount(postId);
			}
		}
		return responseAndCommentCount;
	}

	/**
	 * Lists the group's memberships by user id descending, or null when the group has none.
	 * getMemberFromDB supplies the name through its join; role, status, changed-by values and the
	 * new flag are then set from this cursor's own row.
	 */
	public ArrayList<Member> getMembersOfGroupFromDB(int groupId) {

		ArrayList<Member> memberList = new ArrayList<Member>();

		Cursor cursor = database.query("GROUP_GROUP_MEMBER", new String[] {
				"GROUP_MEMBER_ID", "GROUP_MEMBER_IS_NEW",
				"GROUP_MEMBER_ROLE",
				"GROUP_MEMBER_ROLE_CHANGED_BY",
				"GROUP_MEMBER_STATUS",
				"GROUP_MEMBER_STATUS_CHANGED_BY" },
				"GROUP_GROUP_ID=?", new String[] { String.valueOf(groupId) }, null,
				null, "GROUP_MEMBER_ID DESC", null);

		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					int userId = Integer.parseInt(cursor.getString(cursor
							.getColumnIndex("GROUP_MEMBER_ID")));
					int isNew = cursor.getInt(cursor.getColumnIndex("GROUP_MEMBER_IS_NEW"));

					Member member = getMemberFromDB(groupId, userId);
					member.setIsNew(isNew);

					int userRole = cursor.getInt(cursor.getColumnIndex("GROUP_MEMBER_ROLE"));
					member.setUserRole(userRole);

					member.setRoleModifiedBy(cursor.getInt(cursor
							.getColumnIndex("GROUP_MEMBER_ROLE_CHANGED_BY")));

					int userStatus = cursor.getInt(cursor
							.getColumnIndex("GROUP_MEMBER_STATUS"));
					member.setMembershipStatus(userStatus);

					member.setStatusModifiedBy(cursor.getInt(cursor
							.getColumnIndex("GROUP_MEMBER_STATUS_CHANGED_BY")));

					memberList.add(member);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} else {
			cursor.close();
			return null;
		}
		return memberList;

	}

	/**
	 * Marks rather than deletes: status becomes 3 and the new flag 0, so the row stays but drops
	 * out of the status-1 member count, and the user's sync times for the group are removed.
	 */
	public void removeMemberFromGroupinDB(int groupId, int userId, int userStatusModifiedBy) {
		ContentValues cv = new ContentValues();
		cv.put("GROUP_MEMBER_STATUS", 3);
		cv.put("GROUP_MEMBER_STATUS_CHANGED_BY", userStatusModifiedBy);
		cv.put("GROUP_MEMBER_IS_NEW", 0);

		database.update("GROUP_GROUP_MEMBER", cv,

		"GROUP_GROUP_ID = ? AND GROUP_MEMBER_ID = ? ",
				new String[] { String.valueOf(groupId), String.valueOf(userId) });

		updateMemberCount(groupId);
		deleteLastSyncForExitingGroup(groupId, userId);

	}

	/**
	 * Removes every sync-time row for this group and user id, whatever its code or post.
	 */
	public void deleteLastSyncForExitingGroup(int groupId, int userId) {
		database.delete("GROUP_LAST_SYNC_TIME_TABLE", "GROUP_COL_LAST_GROUP_ID = ? AND GROUP_COL_LAST_USER_ID = ? ",
				new String[] { String.valueOf(groupId), String.valueOf(userId) });
	}

	// Group-Members-in-DB stuff end

	// Response stuff Start:

	public void addResponseToDB(int serverPostId, int serverResponseId, MemberResponse memberResponse, boolean isMine) {
		// Inserts a response keyed by the given server response id. The new flag is set to 0 for
		// the user's own or skipped responses and otherwise left unset, so the table's default
		// applies. Only others' responses trigger a recount, and a duplicate is logged and ignored
		// without recounting.
		ContentValues cv = new ContentValues();
		GroupCommon.putDebugLog("addResponseToDB " + serverPostId + "-" + memberResponse.getUser_id() + " isMine:"
				+ isMine);
		GroupCommon.putDebugLog("addResponse-DB " + serverPostId + "-" + memberResponse.getServerResponseId()
				+ " serverResponseId:" + serverResponseId);
		cv.put("GROUP_RESPONSE_SERVER_RESPONSE_ID", serverResponseId);
		cv.put("GROUP_RESPONSE_SERVER_POST_ID", serverPostId);
		cv.put("GROUP_RESPONSE_CONTENT", memberResponse.toJson());
		cv.put("GROUP_USER_ID", memberResponse.getUser_id());
		if (isMine || memberResponse.isSkipped() == 1) {
			cv.put("GROUP_RESPONSE_IS_NEW", 0);
		}
		try {
			database.insertOrThrow("GROUP_RESPONSE", null, cv);
			if (!isMine) {
				int groupId = getPostDetails(serverPostId).getServer_group_id();
				bubbleNewResponseAndCommentCount(serverPostId, groupId);
			}
		} catch (SQLiteConstraintException e) {
			GroupCommon.putDebugLog(e.toString());
		}

	}

	/**
	 * Returns the first stored response by that user for the post, decoded from its JSON column,
	 * or null when none exists.
	 */
	public MemberResponse getMyResponseFromDB(int serverPostId, int userId) {

		Cursor cursor = database.query("GROUP_RESPONSE", new String[] {
				"GROUP_RESPONSE_SERVER_POST_ID", "GROUP_RESPONSE_CONTENT" },
				"GROUP_RESPONSE_SERVER_POST_ID=? AND GROUP_USER_ID =? ",
				new String[] { String.valueOf(serverPostId), String.valueOf(userId) }, null, null, null, null);

		GroupCommon.putDebugLog("getMyResponseFromDB " + serverPostId + "-" + userId + " count:" + cursor.getCount());
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				MemberResponse memberResponse = MemberResponse.fromJson(cursor.getString(cursor
						.getColumnIndex("GROUP_RESPONSE_CONTENT")));
				cursor.close();
				return memberResponse;
			} else {
				cursor.close();
				return null;
			}
		} else {
			cursor.close();
			return null;
		}

	}

	/**
	 * Returns an empty list, not null, when the post has no responses; with no ORDER BY the row
	 * order is whatever SQLite returns.
	 */
	public ArrayList<MemberResponse> getMemberResponsesFromDB(int serverPostId) {
		ArrayList<MemberResponse> memberResponses = new ArrayList<MemberResponse>();
		GroupCommon.putDebugLog("post_id:" + serverPostId);
		Cursor cursor = database.query("GROUP_RESPONSE", new String[] {
				"GROUP_RESPONSE_SERVER_POST_ID", "GROUP_USER_ID",
				"GROUP_RESPONSE_CONTENT" }, "GROUP_RESPONSE_SERVER_POST_ID=?",
				new String[] { String.valueOf(serverPostId) }, null, null, null, null);
		if (cursor.getCount() > 0 && cursor.moveToFirst()) {
			do {
				MemberResponse memberResponse = MemberResponse.fromJson(cursor.getString(cursor
						.getColumnIndex("GROUP_RESPONSE_CONTENT")));

				GroupCommon.putDebugLog("memberResponse.id:" + memberResponse.getUser_id() + ":"
						+ memberResponse.getUserResponse() + ":" + memberResponse.getServerResponseId() + ":"
						+ memberResponse.getServerPostId());

				memberResponses.add(memberResponse);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return memberResponses;
	}

	// Response stuff End:

	// Comment database stuff Start:

	public void addCommentstoDB(int serverPostId, ArrayList<Comment> comments, boolean fullSync, int myId) {

		// In a full sync, comments by myId are marked not new and everyone else's new, while myId
		// 0 keeps the flag each Comment already carries; outside a full sync every comment is
		// marked not new. Each author's name is recorded, and each new comment triggers a recount.
		// Because the recount reads the tables, a duplicate that failed to insert does not raise
		// the totals.
		for (Comment comment : comments) {

			comment.setServerPostId(serverPostId);

			if (fullSync) {

				if (myId == 0) {
					// nothing
				} else {
					if (comment.getUserId() == myId) {
						comment.setIsNew(0);
					} else {
						comment.setIsNew(1);
					}
				}

			} else {
				comment.setIsNew(0);
			}

			addCommentToDB(comment);
			addMemberToDB(comment.getUserId(), comment.getCommentUserName());

			if (comment.getIsNew() == 1) {
				int groupId = getPostDetails(serverPostId).getServer_group_id();
				bubbleNewResponseAndCommentCount(serverPostId, groupId);
			}
		}
	}

	/**
	 * Flattens the comment content into text and image columns and returns the row id, or -1 when
	 * a constraint rejects the insert.
	 */
	public long addCommentToDB(Comment comment) {
		ContentValues cv = new ContentValues();

		cv.put("GROUP_SERVER_COMMENT_ID", comment.getServerCommentId());
		cv.put("GROUP_COMMENT_POST_ID", comment.getServerPostId());
		cv.put("GROUP_COMMENT_USER_ID", comment.getUserId());
		cv.put("GROUP_COMMENTED_AS", comment.getCommentedAs());
		cv.put("GROUP_COMMENT_USER_NAME", comment.getCommentUserName());
		cv.put("GROUP_COMMENT_TYPE", comment.getCommentType());
		cv.put("GROUP_COMMENT_TEXT", comment.getCommentContent().getCommentText());
		cv.put("GROUP_IMAGE_URL", comment.getCommentContent().getImageURL());
		cv.put("GROUP_COMMENT_TIMESTAMP", comment.getServerTimestamp());
		cv.put("GROUP_COMMENT_IS_NEW", comment.getIsNew());

		Common.putDebugLog("inserting.. " + comment.getServerPostId() + ":" + comment.getCommentContent().getCommentText());
		
		long rowId = -1;
		try {
			rowId = database.insertOrThrow("GROUP_COMMENT", null, cv);
		} catch (SQLiteConstraintException e) {
			rowId = -1;
			GroupCommon.putDebugLog(e.toString());
		}

		return rowId;

	}

	/**
	 * Returns the post's comments ordered by server comment id ascending, or null when there are
	 * none. The author name comes from the shared member table when present, so renames through
	 * addMemberToDB show here; otherwise the name saved with the comment is used.
	 */
	public ArrayList<Comment> getCommentsFromDB(int serverPostId) {
		ArrayList<Comment> comments = new ArrayList<Comment>();

		Cursor cursor = database.query("GROUP_COMMENT", new String[] {
				"GROUP_SERVER_COMMENT_ID", "GROUP_COMMENT_POST_ID",
				"GROUP_COMMENT_USER_ID", "GROUP_COMMENT_USER_NAME",
				"GROUP_COMMENT_TYPE", "GROUP_COMMENT_TEXT",
				"GROUP_COMMENTED_AS", "GROUP_IMAGE_URL",
				"GROUP_COMMENT_TIMESTAMP", "GROUP_COMMENT_IS_NEW" },
				"GROUP_COMMENT_POST_ID=? ", new String[] { String.valueOf(serverPostId) }, null,
				null, "GROUP_SERVER_COMMENT_ID ", null);

		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					GroupCommon.putDebugLog("do: ");
					Comment comment = new Comment();

					comment.setServerCommentId(cursor.getInt(cursor
							.getColumnIndex("GROUP_SERVER_COMMENT_ID")));
					comment.setUserId(cursor.getInt(cursor.getColumnIndex("GROUP_COMMENT_USER_ID")));
					comment.setServerPostId(cursor.getInt(cursor.getColumnIndex("GROUP_COMMENT_POST_ID")));

					String userName = getMemberNameFromDB(comment.getUserId());
					if (userName != null) {
						comment.setCommentUserName(userName);
					} else {
						comment.setCommentUserName(cursor.getString(cursor
								.getColumnIndex("GROUP_COMMENT_USER_NAME")));
					}

					comment.setCommentType(cursor.getInt(cursor.getColumnIndex("GROUP_COMMENT_TYPE")));
					comment.setCommentedAs(cursor.getInt(cursor.getColumnIndex("GROUP_COMMENTED_AS")));
					CommentContent commentContent = new CommentContent();
					commentContent.setCommentText(cursor.getString(cursor
							.getColumnIndex("GROUP_COMMENT_TEXT")));
					commentContent.setImageURL(cursor.getString(cursor
							.getColumnIndex("GROUP_IMAGE_URL")));

					comment.setCommentContent(commentContent);

					comment.setServerTimestamp(cursor.getInt(cursor
							.getColumnIndex("GROUP_COMMENT_TIMESTAMP")));
					comment.setIsNew(cursor.getInt(cursor.getColumnIndex("GROUP_COMMENT_IS_NEW")));

					comments.add(comment);

				} while (cursor.moveToNext());
			}
		} else {
			cursor.close();
			return null;
		}
		cursor.close();
		return comments;

	}

	/**
	 * Clears the new flag on every comment of the post, then recounts the post's and the group's
	 * totals.
	 */
	public void resetNewCommentFlag(int serverPostId) {
		ContentValues cv = new ContentValues();
		cv.put("GROUP_COMMENT_IS_NEW", 0);

		database.update("GROUP_COMMENT", cv,

		"GROUP_COMMENT_POST_ID = ?", new String[] { String.valueOf(serverPostId) });
		int groupId = getPostDetails(serverPostId).getServer_group_id();
		bubbleNewResponseAndCommentCount(serverPostId, groupId);
	}

	// Comment database stuff End:

	public void deleteGroupFromDB(int serverGroupId) {
		// Removes the group's content first through deleteGroupContentFromDB, then the group row
		// itself.
		GroupCommon.putDebugLog("Deleting Group:" + serverGroupId);

		deleteGroupContentFromDB(serverGroupId);

		database.delete("GROUP_GROUP", "GROUP_SERVER_GROUP_ID = ? ",
				new String[] { String.valueOf(serverGroupId) });

	}

	/**
	 * Deletes the membership row outright, unlike removeMemberFromGroupinDB, then recounts
	 * members; the user's sync times for the group are left in place.
	 */
	public void deleteGroupMemberFromDB(int groupId, int userId) {

		database.delete("GROUP_GROUP_MEMBER",
				"GROUP_GROUP_ID = ? AND GROUP_MEMBER_ID = ? ", new String[] {
						String.valueOf(groupId), String.valueOf(userId) });
		updateMemberCount(groupId);
	}

	public void addNotificationMessageToDB(String notificationMsg) {

		// Each insert is followed by one trim, so a table holding 10 messages goes to 11 and its
		// oldest message is dropped, bringing it back to 10.
		ContentValues cv = new ContentValues();

		cv.put("GROUP_NOTIF_MSG_STRING", notificationMsg);
		database.insert("GROUP_NOTIFICATION_MESSAGES", null, cv);

		deleteOlderMessagesFromDB();
	}

	private void deleteOlderMessagesFromDB() {

		// keep at most 10 messages; drop the oldest one beyond that
		if (DatabaseUtils.queryNumEntries(database, "GROUP_NOTIFICATION_MESSAGES", null, null) > 10L) {
			// The oldest message is the one with the smallest message id.
			database.delete("GROUP_NOTIFICATION_MESSAGES",
					"GROUP_NOTIF_MSG_ID = (SELECT MIN(GROUP_NOTIF_MSG_ID) FROM GROUP_NOTIFICATION_MESSAGES)", null);
		}

	}

	/**
	 * Empties the notification message table.
	 */
	public void clearGroupNotificationMessages() {

		database.delete("GROUP_NOTIFICATION_MESSAGES", null, null);
	}

	/**
	 * Returns up to 10 messages, newest first, in a fixed 10-slot array; unused slots stay null,
	 * and null is returned when the table is empty. Example: 3 stored messages fill indexes 0 to 2
	 * and leave 3 to 9 null.
	 */
	public String[] getGroupNotificationMessagesFromDB() {
		String[] notificationMessages = new String[10];

		Cursor cursor = database.query("GROUP_NOTIFICATION_MESSAGES", new String[] {
				"GROUP_NOTIF_MSG_ID", "GROUP_NOTIF_MSG_STRING" }, null, null, null, null,
				"GROUP_NOTIF_MSG_ID DESC", null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				int counter = 0;
				do {
					notificationMessages[counter] = cursor.getString(cursor
							.getColumnIndex("GROUP_NOTIF_MSG_STRING"));
					counter++;
				} while (cursor.moveToNext() && counter < 10);
			}
			cursor.close();
		} else {
			cursor.close();
			return null;
		}

		return notificationMessages;
	}

	/**
	 * Rebuilds every bubbled counter from the underlying flags: for each group, the per-post and
	 * group response/comment totals, then the new-member and new-post counts.
	 */
	public void initialiseNewCountOnUpgrade() {

		ArrayList<Group> groups = getGroups_from_db();
		if (null != groups) {
			for (Group group : groups) {
				int groupId = group.getServer_group_id();
				ArrayList<Post> posts = getGroupPosts(groupId, -1, null);
				if (null != posts) {
					for (Post post : posts) {
						bubbleNewResponseAndCommentCount(post.getServer_post_id(), groupId);
					}
				}
				bubbleNewMemberCount(groupId);
				bubbleNewPostCount(groupId);
			}
		}

	}

	/**
	 * Delegates to the helper's clearalldb on the shared helper instance.
	 */
	public void deleteAllTables() {
		dbhelper.clearalldb();

	}

	/**
	 * Static, so it works on whatever handle it is given without an instance; it empties all eight
	 * group tables and keeps their structure.
	 */
	public static void clearGroupTables(SQLiteDatabase database) {
		database.delete("GROUP_GROUP", null, null);
		database.delete("GROUP_POST", null, null);
		database.delete("GROUP_RESPONSE", null, null);
		database.delete("GROUP_LAST_SYNC_TIME_TABLE", null, null);
		database.delete("GROUP_MEMBER", null, null);
		database.delete("GROUP_GROUP_MEMBER", null, null);
		database.delete("GROUP_COMMENT", null, null);
		database.delete("GROUP_NOTIFICATION_MESSAGES", null, null);
	}
}
