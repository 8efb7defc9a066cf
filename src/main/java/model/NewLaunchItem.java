package model;

/**
 * A newly launched app of the promotion server.
 */
public class NewLaunchItem extends AppItem {

    public NewLaunchItem(String name, String packageId) {
        super(name, packageId);
    }
}
