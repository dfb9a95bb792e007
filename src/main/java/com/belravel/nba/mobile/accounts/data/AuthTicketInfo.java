/*
 * Stores a sign-in ticket together with its expiry, turning one expiry string into relative and
 * absolute forms in both milliseconds and seconds. The two flags of the main constructor say
 * whether the string is in milliseconds or seconds and whether it is relative or absolute. The
 * shorter constructor assumes relative milliseconds. Relative input is turned into an absolute
 * string by AccountUtils.absoluteExpiration, and that string is then parsed.
 */
package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.accounts.AccountUtils;
import com.belravel.nba.mobile.accounts.api.base.SSOResource;

import java.io.Serializable;

public class AuthTicketInfo implements SSOResource, Serializable {
	private static final long serialVersionUID = 872208371399372866L;
	
	public final boolean accountCreated;
	public String ticket;
	public String expiration_abs_string;
	public String expiration_rel_string;
	public long expiration_abs_millis;
	public long expiration_rel_millis;
	public long expiration_abs_secs;
	public long expiration_rel_secs;
	
	public AuthTicketInfo(String ticket,
			String expiration_rel_string,
			boolean accountCreated) 
	{
		// Defaults to relative milliseconds, so "60000" gives expiration_rel_millis 60000 and
		// expiration_rel_secs 60.
		this(ticket, expiration_rel_string, true, true, accountCreated);
	}
				
	public AuthTicketInfo(String ticket,
			String expiration_rel_string,
			boolean expiration_is_millis,
			boolean expiration_is_relative,
			boolean accountCreated) 
	{
		this.accountCreated = accountCreated;
		this.ticket = ticket;
		DLog.v("YCAuth","YCAccountManager AuthTicketInfo: ticket: "+ticket+"\nExpiration: "+expiration_rel_string+"\nmillis: "+expiration_is_millis+"\nrelative: "+expiration_is_relative);

		// With a null or empty string only the matching string field is set; every numeric expiry
		// field stays 0 and no absolute value is derived.
		if(expiration_rel_string == null || expiration_rel_string.length() == 0)
		{
			if(expiration_is_relative)
				this.expiration_rel_string = expiration_rel_string;
			else
				this.expiration_abs_string = expiration_rel_string;
		}
		else
		{
			// The same parameter carries an absolute value when expiration_is_relative is false,
			// and then no relative field is filled.
			if(expiration_is_millis)
			{
				if(expiration_is_relative)
				{
					this.expiration_rel_string = expiration_rel_string;
					// A string that is not a whole number leaves the parsed value at 0 instead of
					// failing the constructor, and the seconds or milliseconds derived from it are
					// then 0 as well.
					try { this.expiration_rel_millis = Long.parseLong(expiration_rel_string); } catch (NumberFormatException nfe) {this.expiration_rel_millis = 0L; nfe.printStackTrace();}
					this.expiration_rel_secs = this.expiration_rel_millis/1000;
					this.expiration_abs_string = AccountUtils.absoluteExpiration(this.expiration_rel_string, true);
					try { this.expiration_abs_millis = Long.parseLong(this.expiration_abs_string); } catch (NumberFormatException nfe) {this.expiration_abs_millis = 0L; nfe.printStackTrace();}
					this.expiration_abs_secs = this.expiration_abs_millis/1000;
				}
				else
				{
					this.expiration_abs_string = expiration_rel_string;
					try { this.expiration_abs_millis = Long.parseLong(expiration_rel_string); } catch (NumberFormatException nfe) {this.expiration_abs_millis = 0L; nfe.printStackTrace();}
					this.expiration_abs_secs = this.expiration_abs_millis/1000;
				}
			}
			else
			{
				if(expiration_is_relative)
				{
					this.expiration_rel_string = expiration_rel_string;
					// In seconds mode the milliseconds come from multiplying, e.g. "3600" gives
					// expiration_rel_secs 3600 and expiration_rel_millis 3600000; the millisecond
					// branch divides instead, dropping any remainder under a second.
					try { this.expiration_rel_secs = Long.parseLong(expiration_rel_string); } catch (NumberFormatException nfe) {this.expiration_rel_secs = 0L; nfe.printStackTrace();}
					this.expiration_rel_millis = this.expiration_rel_secs*1000L;
					this.expiration_abs_string = AccountUtils.absoluteExpiration(this.expiration_rel_string, false);
					try { this.expiration_abs_secs = Long.parseLong(this.expiration_abs_string); } catch (NumberFormatException nfe) {this.expiration_abs_secs = 0L; nfe.printStackTrace();}
					this.expiration_abs_millis = this.expiration_abs_secs*1000L;
				}
				else
				{
					this.expiration_abs_string = expiration_rel_string;
					try { this.expiration_abs_secs = Long.parseLong(expiration_rel_string); } catch (NumberFormatException nfe) {this.expiration_abs_secs = 0L; nfe.printStackTrace();}
					this.expiration_abs_millis = this.expiration_abs_secs*1000L;
				}
			}
		}
	}
}
