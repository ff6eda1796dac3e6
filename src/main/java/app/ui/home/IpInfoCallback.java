/*
 * Handles the reply to the asynchronous lookup request started by RefreshClickListener. onResponse
 * runs off the main thread: it reads the whole body as text, parses it as a JSON object, finds
 * this device's own IPv4 address and pulls seven string fields from the JSON. It posts them, with
 * that address, to the activity's UI thread through an IpInfoUpdater. The eight views it holds are
 * written only through that posted runnable, never directly.
 */
package app.ui.home;

import android.widget.TextView;

import com.selsalor.go_ping_host_checker.Util.Utils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

import org.json.JSONObject;

public class IpInfoCallback implements Callback
{
    public final HomeFragment fragment;
    public final TextView localIpView;
    public final TextView publicIpView;
    public final TextView countryNameView;
    public final TextView countryCodeView;
    public final TextView cityView;
    public final TextView ispView;
    public final TextView districtView;
    public final TextView timezoneView;

    public IpInfoCallback(HomeFragment fragment, TextView localIpView, TextView publicIpView, TextView countryNameView, TextView countryCodeView,
                   TextView cityView, TextView ispView, TextView districtView, TextView timezoneView) {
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
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            Throwable failure = null;
            String body;
            try {
                // A byte-order mark at the start of the body decides the charset; otherwise the
                // Content-Type charset is used, with UTF-8 when the header is missing or names
                // none. For example, a reply with neither is read as UTF-8.
                body = source.readString(okhttp3.internal.Util.readBomAsCharset(source, responseBody.contentType() == null ? StandardCharsets.UTF_8 : responseBody.contentType().charset(StandardCharsets.UTF_8)));
            } catch (Throwable t) {
                // Recording the error before rethrowing lets the finally block know the read
                // already failed.
                failure = t;
                throw t;
            } finally {
                // closes the source without hiding an earlier failure
                Utils.closeFinally(source, failure);
            }

                // A body that is not a JSON object makes this throw JSONException, which the outer
                // catch handles, so no field is updated.
                JSONObject jsonObject = new JSONObject(body);
                // first non-loopback IPv4 address of this device
                String ipAddress = null;
                try {
                    Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                    // The label lets one break leave both loops at the first match, so interface
                    // order decides which address wins. If nothing matches or listing fails with
                    // SocketException, the address stays null.
                    search:
                    while (networkInterfaces.hasMoreElements()) {
                        Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                        while (inetAddresses.hasMoreElements()) {
                            InetAddress address = inetAddresses.nextElement();
                            if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                                ipAddress = address.getHostAddress();
                                break search;
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
                // getString throws JSONException when a key is absent, so one missing key cancels
                // the whole update and the views keep their loading text.
                String publicIp = jsonObject.getString("ip");
                String countryName = jsonObject.getString("country_name");
                String countryCode = jsonObject.getString("country_code");
                String city = jsonObject.getString("city");
                String isp = jsonObject.getString("isp");
                String district = jsonObject.getString("district");
                String timezoneName = jsonObject.getString("timezone_name");
                // Views may only be changed on the main thread, hence runOnUiThread.
                // requireActivity throws IllegalStateException for a detached fragment, and the
                // outer catch absorbs it.
                this.fragment.requireActivity().runOnUiThread(new IpInfoUpdater(
                        this.localIpView,
                        ipAddress,
                        this.publicIpView,
                        publicIp,
                        this.countryNameView,
                        countryName,
                        this.countryCodeView,
                        countryCode,
                        this.cityView,
                        city,
                        this.ispView,
                        isp,
                        this.districtView,
                        district,
                        this.timezoneView,
                        timezoneName));

        } catch (Exception e) {
            // Read, parse and detach errors all end here and are only printed.
            e.printStackTrace();
        }
    }

}
