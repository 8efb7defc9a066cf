package model;

/**
 * A state, district, sub-district or village: its name, the address of its page and, for the
 * cards that show one, an image.
 */
public class Place {

    private String name;
    private String uri;
    private int imageResource;

    public Place(String name, String uri) {
        this(name, uri, 0);
    }

    public Place(String name, String uri, int imageResource) {
        this.name = name;
        this.uri = uri;
        this.imageResource = imageResource;
    }

    public String getName() {
        return name;
    }

    public String getUri() {
        return uri;
    }

    public int getImageResource() {
        return imageResource;
    }
}
