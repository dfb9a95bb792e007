/*
 * Subclasses give the URL and the parser. call() wraps the fetch and the parse in one Observable,
 * so nothing runs until a subscriber arrives.
 */
package com.belravel.nba.mobile.http;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.io.IOException;

import rx.Observable;

/** A GET of one XML feed of the content server, parsed when subscribed to. */
abstract class XmlRequest<T> {

    protected abstract String url();

    protected abstract T parse(Node root);

    public Observable<T> call() {
        // fromCallable defers url() and the connection to subscription time, so each subscription
        // makes its own request.
        return Observable.fromCallable(() -> {
            String url = url();
            Connection connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null, null, null, true);
            // A missing connection, a non-OK status or an empty body all reach the subscriber's
            // onError as one IOException naming the URL.
            if (connection == null || connection.code != Connection.HTTP_OK || connection.data == null) {
                throw new IOException("No feed at " + url);
            }
            return parse(NodeFactory.nodeFromBytes(connection.data));
        });
    }
}
