/*
 * Stand-in for the ad network's full-screen ads, which are not rebuilt here: an ad of a placement is loaded at once,
 * and its offer is an app to install, named after the placement.
 */
package ads;

public class FullScreenAd {

    private final String placement;

    public FullScreenAd(String placement) {
        this.placement = placement;
    }

    /** The package of the app that the ad offers. */
    public String getOfferPackage() {
        return "com.offer." + placement;
    }
}
