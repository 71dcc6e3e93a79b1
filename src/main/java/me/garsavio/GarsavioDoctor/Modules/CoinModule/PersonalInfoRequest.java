/*
 * POST request that updates the user's nickname and/or image URL on the personal-info endpoint.
 * Both the connection and read timeouts are overridden to 9000.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.text.TextUtils;

import java.util.ArrayList;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class PersonalInfoRequest extends PostOperation
{

    private String nickname;
    private String photoUrl;

    public PersonalInfoRequest(String nickname, String photoUrl, NetworkOperation.OperationListener listener)
    {
        super(listener);
        this.nickname = nickname;
        this.photoUrl = photoUrl;
    }

    @Override
    public final String buildUrlQuery()
    {
        return "/api/v4/personal_info";
    }

    @Override
    protected final int getConnectionTimeout()
    {
        return 9000;
    }

    @Override
    protected final String[] getPostData()
    {
        ArrayList postData;
        postData = new ArrayList();
        // Blank fields are left out, so a call with only a photo URL sends just the image pair,
        // and with both empty the post data is an empty array. Entries alternate key and value,
        // e.g. [nick_name, name, image, url].
        if(!TextUtils.isEmpty(nickname))
        {
            postData.add("nick_name");
            postData.add(nickname);
        }
        if(!TextUtils.isEmpty(photoUrl))
        {
            postData.add("image");
            postData.add(photoUrl);
        }
        return (String[])postData.toArray(new String[0]);
    }

    @Override
    protected final int getReadTimeout()
    {
        return 9000;
    }
}
