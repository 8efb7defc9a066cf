package brasalia.villagemap.splashexit.pubads;

import model.AppItem;

/**
 * An app that the publisher advertises: its name and package id.
 */
public class PublisherAd extends AppItem {

    public PublisherAd(String name, String packageId) {
        super(name, packageId);
    }
}
