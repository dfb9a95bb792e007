package com.belravel.common.android.loading;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.CarrierData;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * Class for applying the attributes of a YinzNode (carrier, market, ad source)
 */
public class YinzNodeHandler {

    public static final String NODE_YINZ = "YinzNode";
    public static final String ATTR_IN_VEN = "InVenue";
    public static final String ATTR_IN_MARK = "InHomeMarket";
	public static final String ATTR_VEN_STATUS = "VenueStatus";
    public static final String ATTR_AD_SRC = "Ads";

    /**
     * Wraps the single listener in a list. A null listener is allowed, because the loops below
     * skip null entries.
     */
    public static void updateNode(Node node, final YinzNodeListener listener) {
        ArrayList<YinzNodeListener> listeners = new ArrayList<>();
        listeners.add(listener);
        updateNode(node, listeners);
    }

	/*
	 * A static handler method for dealing with auth version checks (WHAT CARRIER is this person on?) or (INAPP REQUEST version 0, check their market, stores it)
	 * and for passing the ad source on to the listeners.
	 */
	public static void updateNode(final Node node, final ArrayList<YinzNodeListener> listenerList)
	{
		if(node == null) {
            return;
        }
		
		//handle auth version check in all versions
		String carrierAtr = node.getAttributeWithName("Carrier");
		// The carrier is updated on every call, whatever the market check version is, using the
		// raw attribute value, which may be absent.
		CarrierData.setCarrier(CarrierData.WirelessCarrier.fromString(carrierAtr));
		
		//Handle Inapp request (version 0)
		if (BaseConfig.MARKET_CHECK_VERSION == 0) {
			final String isInHomeMarket = node.getAttributeWithName(ATTR_IN_MARK);

            // The market must be stored before listeners are notified, because
            // onMarketStatusUpdate may read BaseConfig.marketMode().
            BaseConfig.setMarket(isInHomeMarket);

            DLog.v("Sponsor", "Just set market in NodeHandler: " + BaseConfig.marketMode());

            if(listenerList != null) {
                DLog.v("Sponsor", "Node Listener count in NodeHnadler: " + listenerList.size());
                for (YinzNodeListener listener : listenerList) {
                    if (listener != null) {
                        DLog.v("Sponsor", "Node Listener found in Node Hnalder: " + listener.getClass().getName());
                        listener.onMarketStatusUpdate();
                    }
                }
            }

            DLog.v("MarketCheck", "Market Determined: " + BaseConfig.marketMode());
		}

        // Every non-null listener gets the ad source, even when the market check version is not 0.
        // The attribute is parsed again on each pass, so each listener receives its own freshly
        // parsed value.
        if(listenerList != null) {
            for (YinzNodeListener listener : listenerList) {
                YinzMenuActivity.AdSource adSource = YinzMenuActivity.AdSource.fromString(node.getAttributeWithName(ATTR_AD_SRC));
                if (listener != null)
                    listener.setAdSource(adSource);
            }
        }
	}
}
