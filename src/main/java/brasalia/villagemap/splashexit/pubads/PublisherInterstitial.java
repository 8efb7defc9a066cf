package brasalia.villagemap.splashexit.pubads;

import java.util.ArrayList;

/**
 * Holds the publisher's own ads, loaded by the hub.
 */
public class PublisherInterstitial {

    public static ArrayList<PublisherAd> adList = new ArrayList<>();
}
