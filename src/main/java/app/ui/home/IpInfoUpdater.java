/*
 * Runnable that copies eight prepared strings into their matching views. IpInfoCallback builds it
 * off the main thread and posts it with runOnUiThread, so run executes on the UI thread, where
 * view changes are allowed. Each view field is paired with the value field declared right after
 * it, and the constructor takes them in that same alternating order.
 */
package app.ui.home;

import android.widget.TextView;

public final class IpInfoUpdater implements Runnable {
    public final TextView localIpView;
    /**
     * May be null when no local IPv4 address was found; setText then shows an empty field.
     */
    public final String localIpAddress;

    public final TextView publicIpView;
    public final String publicIpAddress;

    public final TextView countryNameView;
    public final String countryName;

    public final TextView countryCodeView;
    public final String countryCode;

    public final TextView cityView;
    public final String city;

    public final TextView ispView;
    public final String isp;

    public final TextView districtView;
    public final String district;

    public final TextView timezoneView;
    public final String timezone;

    /**
     * Arguments alternate view and value. Swapping two of the same type still compiles but fills
     * the wrong field, so keep this order matched to IpInfoCallback's call.
     */
    public IpInfoUpdater(TextView localIpView, String localIpAddress, TextView publicIpView, String publicIpAddress, TextView countryNameView, String countryName, TextView countryCodeView,
                  String countryCode, TextView cityView, String city, TextView ispView, String isp, TextView districtView, String district,
                  TextView timezoneView, String timezone) {
        this.localIpView = localIpView;
        this.localIpAddress = localIpAddress;
        this.publicIpView = publicIpView;
        this.publicIpAddress = publicIpAddress;
        this.countryNameView = countryNameView;
        this.countryName = countryName;
        this.countryCodeView = countryCodeView;
        this.countryCode = countryCode;
        this.cityView = cityView;
        this.city = city;
        this.ispView = ispView;
        this.isp = isp;
        this.districtView = districtView;
        this.district = district;
        this.timezoneView = timezoneView;
        this.timezone = timezone;
    }


    @Override
    public final void run() {
        this.localIpView.setText(this.localIpAddress);
        this.publicIpView.setText(this.publicIpAddress);
        this.countryNameView.setText(this.countryName);
        this.countryCodeView.setText(this.countryCode);
        this.cityView.setText(this.city);
        this.ispView.setText(this.isp);
        this.districtView.setText(this.district);
        this.timezoneView.setText(this.timezone);
    }

}
