package com.belravel.nba.mobile.http;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.model.Media;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

/** The media page of a home headline item (the home media feed under the item's id). */
public class MediaRequest extends XmlRequest<Media> {

    private final String id;

    public MediaRequest(String id) {
        this.id = id;
    }

    @Override
    protected String url() {
        return Config.getBaseUrl() + BaseApplication.getInstance().getString(R.string.LOADING_PATH_HOME_MEDIA) + id;
    }

    @Override
    protected Media parse(Node root) {
        return new Media(root);
    }
}
