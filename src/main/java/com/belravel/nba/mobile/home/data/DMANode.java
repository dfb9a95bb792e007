package com.belravel.nba.mobile.home.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * The home feed's "NFLDMA" element: whether the viewer's market (DMA) is checked, where and with
 * which token, for which game and form factors.
 */
public class DMANode {
    public final boolean isEnabled;
    public final String url;
    public final String accessToken;
    public final String currentGameId;
    public final List<String> formFactors = new ArrayList<>();

    public DMANode(Node node) {
        if (node == null) node = new Node();
        isEnabled = node.getBooleanAttributeWithName("Enabled");
        url = node.getTextForChild("Url");
        accessToken = node.getTextForChild("AccessToken");
        currentGameId = node.getTextForChild("CurrentGameId");
        Node factors = node.getChildWithName("FormFactors");
        if (factors != null) {
            for (Node n : factors.getChildrenWithName("FormFactor")) {
                formFactors.add(n.text);
            }
        }
    }
}
