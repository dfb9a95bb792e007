/*
 * Hosts the tabbed schedule screen and serves inline ads to fragments that register as consumers.
 * The tab strip is bound to a pager whose pages come from SchedulePagerAdapter. Each resume
 * fetches the schedule placement's inline ads on an IO thread and delivers them on the main
 * thread, where a non-empty result is stored and pushed to every registered consumer. A consumer
 * that registers after a fetch gets the stored ads at once, so delivery works whether registration
 * comes before or after the result.
 */
package com.belravel.nba.mobile.schedulearchive;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.home.fragment.InlineAdConsumer;
import com.belravel.nba.mobile.home.fragment.InlineAdsProvider;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ScheduleArchiveScheduleActivity extends YinzMenuActivity implements InlineAdsProvider {

    /**
     * The last non-empty ad result; null until a fetch returns data.
     */
    private AdsData.InlineAds inlineAds;
    /**
     * Consumers in registration order, kept free of duplicates by the check in
     * registerInlineAdsConsumer.
     */
    private ArrayList<InlineAdConsumer> inlineAdConsumers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_schedulearchive_schedule);

        // Falls back to the schedule string only when no title is already set.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = getString(R.string.schedule);
        }

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager viewPager = findViewById(R.id.view_pager);

        SchedulePagerAdapter adapter = new SchedulePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // The tabs take their count and titles from the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new subscription is made on every resume and never unsubscribed. Results arrive on the
        // main thread, where consumers are added and removed.
        AdService.getInlineAdsObservable("SCHED_T", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AdsData.InlineAds>() {
                    @Override
                    public void call(AdsData.InlineAds inlineAds) {
                        DLog.v("INLINES","In fragment onInlineAdsReceived");
                        // A null or empty result keeps the previously stored ads, so consumers are
                        // not cleared.
                        if (inlineAds != null && !inlineAds.isEmpty()) {
                            ScheduleArchiveScheduleActivity.this.inlineAds = inlineAds;
                            for (InlineAdConsumer consumer : inlineAdConsumers) {
                                DLog.v("INLINES","settings ads on  " + consumer);
                                consumer.setAdData(ScheduleArchiveScheduleActivity.this.inlineAds);
                            }
                        }
                    }
                });
    }

    @Override
    public String getAnalyticsMajorString() {
        // The same screen key the games adapter uses for its inline ad analytics.
        return "SCHED_ARCHIVE";
    }

    @Override
    public void registerInlineAdsConsumer(InlineAdConsumer consumer) {
        DLog.v("INLINES","registering " + consumer);
        // A repeated registration is ignored; a new consumer gets the stored ads right away if any
        // have arrived.
        if(!inlineAdConsumers.contains(consumer)) {
            DLog.v("INLINES","adding " + consumer);
            inlineAdConsumers.add(consumer);
            if (inlineAds != null) {
                DLog.v("INLINES","setting ads on  " + consumer);
                consumer.setAdData(inlineAds);
            } else {
                DLog.v("INLINES","no ads to set on  " + consumer);
            }
        }
    }

    @Override
    public void unregisterInlineAdsConsumer(InlineAdConsumer consumer) {
        DLog.v("INLINES","unegistering " + consumer);
        // Removing a consumer that was never registered does nothing.
        if(inlineAdConsumers.contains(consumer)) {
            inlineAdConsumers.remove(consumer);
        }
    }
}
