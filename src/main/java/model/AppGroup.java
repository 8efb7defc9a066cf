package model;

/**
 * A category of the promotion server, or a featured, top or category-wise app: a name and, for
 * an app, its package id.
 */
public class AppGroup extends AppItem {

    public AppGroup(String name, String packageId) {
        super(name, packageId);
    }
}
