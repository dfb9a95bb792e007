package com.belravel.nba.mobile.home.recycler;

import android.content.Intent;
import android.webkit.WebChromeClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.model.ShareData;
import com.belravel.common.android.model.SocialShareData;
import com.belravel.common.android.bus.events.CardOptionsUpdated;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.digitalcollectibles.model.CommemorativeTicket;
import com.belravel.nba.mobile.home.cards.Style;
import com.belravel.nba.mobile.home.recycler.inlineaudioplayer.InlineAudioPlayer;

import java.util.Map;

/** What card holders need from the screen that shows their list. */
public interface MiscDataProvider {
    AppCompatActivity getActivityRef();

    Fragment getParentFragmentRef();

    InlineAudioPlayer getInlineAudioManager();

    Map<String, String> getInjectedParameters();

    WebChromeClient getChromeClient();

    void showCardMediaActionSheet(MediaItem mediaItem, Style style);

    /**
     * The share action of a shareable item that is not a media item (an event, an offer): its
     * share text, or else its headline, and its share link, through the system share sheet.
     */
    default void showCardMediaActionSheet(ShareData item, Style style) {
        AppCompatActivity activity = getActivityRef();
        if (activity == null || item == null) return;
        SocialShareData social = item.getSocial();
        String text = social != null && social.text != null && !social.text.isEmpty() ? social.text : item.getHeadline();
        String link = social != null ? social.url : null;
        String body = link == null || link.isEmpty() ? text : (text == null ? link : text + "\n" + link);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * The options of a commemorative ticket card: its menu entries in a list; the one picked is
     * posted as CardOptionsUpdated with the ticket's uuid, for the card that shows the ticket.
     */
    default void showCardOptions(CommemorativeTicket ticket, Style style) {
        AppCompatActivity activity = getActivityRef();
        if (activity == null || ticket == null || ticket.getMenu().isEmpty()) return;
        String[] options = ticket.getMenu().toArray(new String[0]);
        new AlertDialog.Builder(activity)
                .setItems(options, (dialog, which) -> RxBus.getInstance().post(new CardOptionsUpdated(ticket.getUuid(), options[which])))
                .show();
    }
}
