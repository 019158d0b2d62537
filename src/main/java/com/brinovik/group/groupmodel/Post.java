/*
 * Holds one group post as exchanged in JSON, with Gson mapping each field to the key in its
 * @SerializedName or, where there is none, to the field's own name. A post is created in one of
 * three ways: empty, by the three-argument constructor, or from a JSON string by fromJson. toJson
 * turns it back into JSON. The nested PostContent and MemberResponse values are written and read
 * as nested JSON objects in the same pass, and the remaining members are plain accessors over the
 * fields.
 */
package com.brinovik.group.groupmodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

public class Post {

    @SerializedName("post_id")
    private int server_post_id;

    @SerializedName("post_type")
    private int post_type;

    @SerializedName("post_content")
    private PostContent post_content;

    @SerializedName("group_id")
    private int server_group_id;

    private int user_read_status;

    @SerializedName("read_count")
    private int members_read_count;

    @SerializedName("response_count")
    private int members_response_count;

    @SerializedName("created_timestamp")
    private long createdTimestamp;

    @SerializedName("posted_by")
    private int createdBy;

    @SerializedName("posted_as")
    private int createdAs;

    private int isNew;
    private int commentCount;

    @SerializedName("my_response")
    private MemberResponse myResponse;

    @SerializedName("closedBy")
    private int closedBy;

    @SerializedName("creator_name")
    private String creatorName;

    @SerializedName("reminded_timestamp")
    private long remindedTimestamp;

    @SerializedName("reminded_by")
    private int remindedBy;

    private int newResponseCount;
    private int newCommentCount;

    private int app_post_id;

    public Post(){

    }

    /**
     * Sets only type, content and group, and every other field keeps its Java default. So toJson
     * on a post built this way writes post_id, read_count and the other numeric keys as 0, and
     * leaves out the null my_response and creator_name.
     */
    public Post(int post_type, PostContent post_content, int server_group_id){
        this.post_type = post_type;
        this.post_content = post_content;
        this.server_group_id = server_group_id;
    }

    /**
     * A new Gson with default settings is created on each call; fields holding null are omitted
     * from the output, while int and long fields are written even when they are 0.
     */
    public String toJson(){
        return new Gson().toJson(this);
    }

    /**
     * Keys missing from data leave their fields at 0 or null, and keys with no matching field are
     * ignored. Malformed JSON makes Gson throw a JsonSyntaxException instead of returning a
     * partial post. The TypeToken here resolves to plain Post, since the class is not generic.
     */
    public static Post fromJson(String data){
        return new Gson().fromJson(data, new TypeToken<Post>(){}.getType());
    }

    public int getServer_post_id() {
        return server_post_id;
    }

    public void setServer_post_id(int server_post_id) {
        this.server_post_id = server_post_id;
    }

    public int getPost_type() {
        return post_type;
    }

    public void setPost_type(int post_type) {
        this.post_type = post_type;
    }

    public PostContent getPost_content() {
        return post_content;
    }

    public void setPost_content(PostContent post_content) {
        this.post_content = post_content;
    }

    public int getServer_group_id() {
        return server_group_id;
    }

    public void setServer_group_id(int server_group_id) {
        this.server_group_id = server_group_id;
    }

    public int getUser_read_status() {
        return user_read_status;
    }

    public void setUser_read_status(int user_read_status) {
        this.user_read_status = user_read_status;
    }

    public int getMembers_read_count() {
        return members_read_count;
    }

    public void setMembers_read_count(int members_read_count) {
        this.members_read_count = members_read_count;
    }

    public int getMembers_response_count() {
        return members_response_count;
    }

    public void setMembers_response_count(int members_response_count) {
        this.members_response_count = members_response_count;
    }

    public long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public void setCreatedTimestamp(long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    /**
     * Reads the field createdBy, which Gson maps to the key posted_by.
     */
    public int getCreated_by() {
        return createdBy;
    }

    public void setCreated_by(int createdBy) {
        this.createdBy = createdBy;
    }

    public int getCreatedAs() {
        return createdAs;
    }

    public void setCreatedAs(int createdAs) {
        this.createdAs = createdAs;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public MemberResponse getMyResponse() {
        return myResponse;
    }

    public void setMyResponse(MemberResponse myResponse) {
        this.myResponse = myResponse;
    }

    public int getClosedBy() {
        return closedBy;
    }

    public void setClosedBy(int closedBy) {
        this.closedBy = closedBy;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public int getNewResponseCount() {
        return newResponseCount;
    }

    public void setNewResponseCount(int newResponseCount) {
        this.newResponseCount = newResponseCount;
    }

    public int getNewCommentCount() {
        return newCommentCount;
    }

    public void setNewCommentCount(int newCommentCount) {
        this.newCommentCount = newCommentCount;
    }

    public long getRemindedTimestamp() {
        return remindedTimestamp;
    }

    public void setRemindedTimestamp(long remindedTimestamp) {
        this.remindedTimestamp = remindedTimestamp;
    }

    public int getRemindedBy() {
        return remindedBy;
    }

    public void setRemindedBy(int remindedBy) {
        this.remindedBy = remindedBy;
    }
}
