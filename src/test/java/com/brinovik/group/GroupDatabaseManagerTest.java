/*
 * Runs the local group store on the app's real database under Robolectric. Each test parses a
 * group, a post and two comments from JSON the way a sync would, stores them, and reads them back
 * through the getters the group screens use. The first test follows the new-item counters from the
 * group down to the post and its comments, then clears them with resetNewCommentFlag. The second
 * test stores every item twice to show that rows are replaced rather than added. It then checks
 * how a reminder and a change of membership status alter what is stored.
 */
package com.brinovik.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brinovik.group.groupmodel.Comment;
import com.brinovik.group.groupmodel.Group;
import com.brinovik.group.groupmodel.Post;
import com.brinovik.group.localstorage.GroupDatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Groups, posts and comments as the group sync stores them, read back for the group screens. */
@RunWith(RobolectricTestRunner.class)
public class GroupDatabaseManagerTest {

    /**
     * Group 11, owned by member 7, with my role 3 and user status 1. The second test rewrites this
     * JSON by plain text replacement, so it depends on the exact group name text.
     */
    private static final String GROUP = "{\"group_id\":11,\"group_name\":\"Class 8 Maths\",\"owner_id\":7,"
            + "\"owner_name\":\"Meena\",\"my_role\":3,\"user_status\":1}";
    /**
     * Post 501 in group 11 by member 7. The second test splices reminder fields in by replacing
     * the closing "}}", so the nested post_content object must stay the last field.
     */
    private static final String POST = "{\"post_id\":501,\"group_id\":11,\"post_type\":1,\"posted_by\":7,"
            + "\"creator_name\":\"Meena\",\"created_timestamp\":1700000000,\"post_content\":{\"post_text\":\"Test on Friday\"}}";

    /**
     * Built on the Robolectric application context, so the real database code runs instead of a
     * mock.
     */
    private final GroupDatabaseManager groups = new GroupDatabaseManager(RuntimeEnvironment.getApplication());

    @Test
    public void groupsPostsAndCommentsAreStoredAndReadBack() {
        groups.addGroup_to_db(Group.fromJson(GROUP));
        groups.addPost_to_db(Post.fromJson(POST), 0);
        // Stores both comments under post 501. The read-back below expects exactly one of them to
        // be flagged new, which makes the post's new-comment count 1.
        groups.addCommentstoDB(501, comments(), true, 2);

        List<Group> stored = groups.getGroups_from_db();
        assertEquals(1, stored.size());
        assertEquals("Class 8 Maths", stored.get(0).getGroup_name());
        assertEquals(3, stored.get(0).getMyRole());
        assertEquals(7, stored.get(0).getOwnerID());
        // One new post and one new comment roll up to the group, which is why both group counters
        // read 1.
        assertEquals(1, stored.get(0).getNewPostCount());
        assertEquals(1, stored.get(0).getNewResponseAndCommentCount());
        // The owner name from the group JSON is also stored as the member name for id 7.
        assertEquals("Meena", groups.getMemberNameFromDB(7));

        // Passing -1 and null returns every post of group 11. Passing the id list "[501]" as the
        // last argument must still find that post.
        List<Post> posts = groups.getGroupPosts(11, -1, null);
        assertEquals(1, posts.size());
        assertEquals(501, posts.get(0).getServer_post_id());
        assertEquals("Test on Friday", posts.get(0).getPost_content().getPost_text());
        assertEquals(1, posts.get(0).getIsNew());
        assertEquals(1, posts.get(0).getNewCommentCount());
        assertEquals(1, groups.getGroupPosts(11, -1, "[501]").size());

        List<Comment> read = groups.getCommentsFromDB(501);
        assertEquals(2, read.size());
        // Comments come back in the order they were stored: index 0 is comment 9001, the only one
        // flagged new.
        assertEquals("Meena", read.get(0).getCommentUserName());
        assertEquals("Which chapters?", read.get(0).getCommentContent().getCommentText());
        assertEquals(1, read.get(0).getIsNew());
        assertEquals(0, read.get(1).getIsNew());

        // Clearing the post's new-comment flag must also bring the group's combined
        // response-and-comment count from 1 to 0.
        groups.resetNewCommentFlag(501);
        assertEquals(0, groups.getNewCommentCount(501));
        assertEquals(0, groups.getGroups_from_db().get(0).getNewResponseAndCommentCount());
    }

    @Test
    public void updatesReplaceRowsAndLeavingAGroupWipesItsContent() {
        groups.addGroup_to_db(Group.fromJson(GROUP));
        // Same group id 11 with another name: the existing row must be updated, leaving one group
        // with the new name.
        groups.addGroup_to_db(Group.fromJson(GROUP.replace("Class 8 Maths", "Maths 8B")));
        groups.addPost_to_db(Post.fromJson(POST), 0);
        // Each item is stored twice, yet one post and two comments remain, so rows are matched by
        // their server ids.
        groups.addPost_to_db(Post.fromJson(POST), 0);
        groups.addCommentstoDB(501, comments(), true, 2);
        groups.addCommentstoDB(501, comments(), true, 2);
        assertEquals(1, groups.getGroups_from_db().size());
        assertEquals("Maths 8B", groups.getGroupName(11));
        assertEquals(1, groups.getGroupPosts(11, -1, null).size());
        assertEquals(2, groups.getCommentsFromDB(501).size());

        // a reminder on a post already stored marks it new again
        groups.resetNewPostFlag(501);
        // Adds reminded_by and reminded_timestamp at the top level of the post. Its new flag was
        // just cleared, so storing this copy must keep the new timestamp and raise group 11's
        // new-post count back to 1.
        groups.addPost_to_db(Post.fromJson(POST.replace("}}", "},\"reminded_by\":7,\"reminded_timestamp\":1700100000}")), 0);
        assertEquals(1700100000L, groups.getPostDetails(501).getRemindedTimestamp());
        assertEquals(1, groups.getNewPostCount(11));

        // Status 2 is the case the test name calls leaving the group. Afterwards the group's posts
        // come back as null, not as an empty list, while the group row stays with its new status.
        groups.updateMyStatusInDB(11, 2);
        assertNull(groups.getGroupPosts(11, -1, null));
        assertEquals(2, groups.getGroups_from_db().get(0).getMembershipStatus());
    }

    /**
     * Two comments for post 501: 9001 by member 7, who also owns the group, and 9002 by member 2,
     * stamped 100 seconds later.
     */
    private static ArrayList<Comment> comments() {
        ArrayList<Comment> comments = new ArrayList<>();
        comments.add(Comment.fromJson("{\"server_comment_id\":9001,\"user_id\":7,\"user_name\":\"Meena\","
                + "\"server_timestamp\":1700000100,\"comment_content\":{\"comment_text\":\"Which chapters?\"}}"));
        comments.add(Comment.fromJson("{\"server_comment_id\":9002,\"user_id\":2,\"user_name\":\"Ravi\","
                + "\"server_timestamp\":1700000200,\"comment_content\":{\"comment_text\":\"Chapters 1 to 3\"}}"));
        return comments;
    }
}
