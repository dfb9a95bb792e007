/*
 * Extends the parent integration setup: after the parent's init has run for the given activity, it
 * registers ChatbotResolver, the Ticketmaster resolvers, RoverInboxResolver and LavaResolver on
 * the single YCUrlResolver instance. The Ticketmaster and Rover resolvers go through the
 * add-or-override calls. The chatbot and Lava resolvers use plain add calls.
 */
package com.belravel.nba.mobile.application;

import android.app.Activity;

import com.belravel.android.integrations.rover.RoverInboxResolver;
import com.belravel.integrations.ticketmaster.resolver.TMIgniteGateResolver;
import com.belravel.integrations.ticketmaster.resolver.TicketMasterTicketsUrlResolver;
import com.belravel.integrations.ticketmaster.resolver.TicketmasterPreRetailResolver;
import com.belravel.integrations.ticketmaster.resolver.TicketmasterRetailResolver;
import com.belravel.lava.LavaResolver;
import com.belravel.nba.mobile.chatbot.ChatbotResolver;
import com.belravel.nba.mobile.media.NBAIntegrationInitializer;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

public class IntegrationInitializer extends NBAIntegrationInitializer {

    @Override
    public void init(Activity activity) {
        // The parent's setup runs first, so every registration below happens after anything the
        // parent registers.
        super.init(activity);

        activity.getApplication();
        YCUrlResolver.get().addFeatureResolver(new ChatbotResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new TicketMasterTicketsUrlResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new TMIgniteGateResolver());
        // A second TMIgniteGateResolver instance is registered here as an action resolver, apart
        // from the one added as a feature resolver just above.
        YCUrlResolver.get().addorOverrideActionResolver(new TMIgniteGateResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new TicketmasterRetailResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new TicketmasterPreRetailResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new RoverInboxResolver());
        YCUrlResolver.get().addActionResolver(new LavaResolver());
    }

}
