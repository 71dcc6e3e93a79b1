/*
 * Turns a problem's posts and an optional patient profile into the JSON array string sent as its
 * content field. generatePostContent walks the posts in order, asks toPart for one object per
 * post, then appends the patient metadata part. toPart picks the keys from the post's content
 * type, and for media parts asks remoteFile which path to send. Nothing is kept between calls.
 */
package me.garsavio.model.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.data.ProblemPost;

/**
 * Builds the "content" form field of a new problem: a JSON array with one part per post
 * ({"type":"text","text":…}, {"type":"image","file":…,"tag":""}, {"type":"audio","file":…,
 * "duration":…}, {"type":"problem","problem":…}), followed by a "patient_meta" part when a profile
 * is given.
 */
public final class PostContentGenerator {

    private PostContentGenerator() {
    }

    /**
     * A null or empty list with no profile gives "[]". Posts that toPart returns null for are left
     * out instead of failing the whole content, so the array can hold fewer parts than the list.
     */
    public static String generatePostContent(List<ProblemPost> posts, PatientProfileInfo profile) {
        JSONArray array = new JSONArray();
        if (posts != null) {
            for (ProblemPost post : posts) {
                JSONObject part = toPart(post);
                if (part != null) {
                    array.put(part);
                }
            }
        }
        // The metadata part comes after every post part. If a put throws, only this part is
        // dropped and the post parts are still returned.
        if (profile != null) {
            try {
                JSONObject meta = new JSONObject();
                meta.put("type", ProblemPost.MESSAGE_TYPE_FOR_PATIENT_META);
                meta.put("sex", profile.getGender());
                meta.put("age", profile.getPatientAge());
                meta.put("ehr_id", profile.getPatientId());
                array.put(meta);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array.toString();
    }

    private static JSONObject toPart(ProblemPost post) {
        if (post == null) {
            return null;
        }
        String type = post.getContentTypeText();
        JSONObject part = new JSONObject();
        try {
            // The type string alone decides the keys: image and audio both carry "file" from
            // remoteFile, image adds its content as "tag", and audio adds its duration.
            if (ProblemPost.MESSAGE_TYPE_FOR_IMAGE.equals(type)) {
                part.put("type", type);
                part.put("file", remoteFile(post));
                part.put("tag", post.getContent() == null ? "" : post.getContent());
            } else if (ProblemPost.MESSAGE_TYPE_FOR_AUDIO.equals(type)) {
                part.put("type", type);
                part.put("file", remoteFile(post));
                part.put("duration", post.getAudioDuration());
            } else if (ProblemPost.MESSAGE_TYPE_FOR_FEEDBACK_PROBLEM.equals(type)) {
                part.put("type", type);
                part.put("problem", post.getFeedbackProblemId());
            } else {
                // Every type not matched above, null and unknown ones included, becomes a text
                // part. A null type is written as the text type, so each part has a "type" value.
                part.put("type", type == null ? ProblemPost.MESSAGE_TYPE_FOR_TEXT : type);
                part.put("text", post.getContent() == null ? "" : post.getContent());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Returning null makes generatePostContent skip this post rather than send a
            // half-filled part.
            return null;
        }
        return part;
    }

    /**
     * The uploaded file's server path; the local one only when nothing was uploaded.
     */
    private static String remoteFile(ProblemPost post) {
        String remote = post.getRemoteURI();
        // A null or INVALID_REMOTE_URI remote path means no server path is known, so the local
        // media URI is sent, or "" when that is null too; "file" is never null.
        if (remote == null || ProblemPost.INVALID_REMOTE_URI.equals(remote)) {
            return post.getMediaURI() == null ? "" : post.getMediaURI();
        }
        return remote;
    }
}
