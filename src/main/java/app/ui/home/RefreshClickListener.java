/*
 * Click handler for the refresh button, also fired once by HomeFragment when the view is created.
 * It first shows the loading label in all eight fields, then builds a GET request to the lookup
 * endpoint. It enqueues that request asynchronously through the Firebase Performance OkHttp
 * wrapper, handing over an IpInfoCallback that holds the same fragment and views so the reply can
 * fill them in.
 */
package app.ui.home;

import android.view.View;
import android.widget.TextView;

import com.selsalor.go_ping_host_checker.R;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class RefreshClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final TextView localIpView;
    public final TextView publicIpView;
    public final TextView countryNameView;
    public final TextView countryCodeView;
    public final TextView cityView;
    public final TextView ispView;
    public final TextView districtView;
    public final TextView timezoneView;

    public RefreshClickListener(HomeFragment fragment, TextView localIpView, TextView publicIpView, TextView countryNameView, TextView countryCodeView, TextView cityView,
                         TextView ispView, TextView districtView, TextView timezoneView) {
        this.fragment = fragment;
        this.localIpView = localIpView;
        this.publicIpView = publicIpView;
        this.countryNameView = countryNameView;
        this.countryCodeView = countryCodeView;
        this.cityView = cityView;
        this.ispView = ispView;
        this.districtView = districtView;
        this.timezoneView = timezoneView;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Fragment.getString throws IllegalStateException when the fragment is not attached;
            // the catch below then swallows it before any field changes.
            CharSequence LOADING = fragment.getString(R.string.label_loading);
            this.localIpView.setText(LOADING);
            this.publicIpView.setText(LOADING);
            this.countryNameView.setText(LOADING);
            this.countryCodeView.setText(LOADING);
            this.cityView.setText(LOADING);
            this.ispView.setText(LOADING);
            this.districtView.setText(LOADING);
            this.timezoneView.setText(LOADING);
            // Asks the lookup service for the public IP and its location details.
            OkHttpClient client = new OkHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            // The system property lookup.url, when set, replaces the built-in default endpoint.
            requestBuilder.url(System.getProperty("lookup.url", "https://json.geoiplookup.io"));
            Request request = requestBuilder.build();
            Call call = client.newCall(request);
            // enqueue returns at once and the callback runs later on an OkHttp worker thread, so
            // onClick never blocks the UI thread.
            FirebasePerfOkHttpClient.enqueue(call, new IpInfoCallback(this.fragment, this.localIpView, this.publicIpView, this.countryNameView, this.countryCodeView, this.cityView,
                    this.ispView, this.districtView, this.timezoneView));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
