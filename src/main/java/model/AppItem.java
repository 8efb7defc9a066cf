package model;

/**
 * An app that the promotion server lists: its name and its package id on the store.
 */
public class AppItem {

    private String name;
    private String packageId;

    public AppItem(String name, String packageId) {
        this.name = name;
        this.packageId = packageId;
    }

    public String getName() {
        return name;
    }

    public String getPackageId() {
        return packageId;
    }
}
