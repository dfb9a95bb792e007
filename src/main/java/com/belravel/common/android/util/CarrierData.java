/*
 * Holds process-wide static carrier data: MCC, MNC and the network operator name, which init fills
 * from a Context, plus a WirelessCarrier value that only setCarrier changes. Until init or a
 * setter runs, MNC and MCC are null.
 */
package com.belravel.common.android.util;

import android.content.Context;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;

public class CarrierData{

	private static String MNC;
	private static String MCC;
	
	private static WirelessCarrier carrier = WirelessCarrier.U;
	private static String CARRIER_STRING = "";
	public enum WirelessCarrier{VZW, ATT, U, NC; // VZW is Verizon Wireless, ATT is AT&T
	
		/**
		 * Matches exact, case-sensitive codes; anything else, "vzw" included, gives NC.
		 */
		public static WirelessCarrier fromString(String carrierString) {
			if (carrierString.equals("VZW")) return VZW;
			if (carrierString.equals("ATT")) return ATT;
			if (carrierString.equals("U")) return U;
			return NC;
		}
	
		/**
		 * U and NC get an empty name, like any value not listed.
		 */
		public static String fullCarrierName(WirelessCarrier carrier)
		{
			switch (carrier)
			{
				case VZW:
					return "Verizon Wireless";
				case ATT:
					return "AT&T";
				default:
					return "";
				}
		}
	}
	
	public static void init(Context context)
	{
		try {
			// Configuration keeps the codes as ints, so leading zeros are lost: an MNC of "01" is
			// stored as "1".
			Configuration config = context.getResources().getConfiguration();
			
			//Get MNC
			MNC = String.valueOf(config.mnc);
			//Get MCC
			MCC = String.valueOf(config.mcc);
			TelephonyManager tmngr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			CARRIER_STRING = tmngr != null ? tmngr.getNetworkOperatorName() : "";
		}
		catch (Exception e) {
			// On failure MCC and MNC become empty, but the operator name keeps whatever value it
			// had before.
			DLog.v("Error retrieving MNC or MCC: " + e.getMessage());
			MCC = "";
			MNC = "";
		}
	}

	public static void setCarrier(WirelessCarrier carr)
	{
		carrier = carr;
	}
	
	public static WirelessCarrier getCarrier()
	{
		return carrier;
	}
	
	public static void setMNC(String mnc)
	{
		MNC = mnc;
	}
	
	public static String getMNC()
	{
		return MNC;
	}
	
	public static void setMCC(String mcc)
	{
		MCC = mcc;
	}
	
	public static String getMCC()
	{
		return MCC;
	}

	public static void setCarrierString(String s){
		CARRIER_STRING = s;
	}

	public static String getCarrierString(){
		return CARRIER_STRING;
	}

}
