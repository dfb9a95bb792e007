/*
 * Stand-in for the FreeWheel ad SDK: the members that com.pelrero.ads calls. No ad server is reached;
 * a request completes at once with no ad slots, so the content video plays without ads.
 */
package tv.freewheel.ad.interfaces;

public interface ISlot {
    String getCustomId();
    void play();
    void pause();
    void stop();
}
