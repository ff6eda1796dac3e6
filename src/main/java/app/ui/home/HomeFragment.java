/*
 * Builds the home screen: it inflates the layout, finds eight detail fields and the refresh
 * button, and wires the button to fetch network details into all eight fields. It triggers one
 * refresh at once and then gives each field its own tap listener. The fragment is passed into
 * every listener, which later use it for context, resources and the activity's UI thread.
 */
package app.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selsalor.go_ping_host_checker.R;
import com.getbase.floatingactionbutton.FloatingActionButton;

public class HomeFragment extends Fragment {
    public static HomeFragment instance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        TextView localIpView = root.findViewById(R.id.local_ip_address);
        TextView publicIpView = root.findViewById(R.id.public_ip_address);
        TextView countryNameView = root.findViewById(R.id.country_name);
        TextView countryCodeView = root.findViewById(R.id.country_code);
        TextView cityView = root.findViewById(R.id.city);
        TextView ispView = root.findViewById(R.id.isp);
        TextView districtView = root.findViewById(R.id.district);
        TextView timezoneView = root.findViewById(R.id.timezone_name);
        FloatingActionButton refreshButton = root.findViewById(R.id.refresh);



        // The refresh listener keeps all eight fields so the later network reply can fill every
        // one of them.
        refreshButton.setOnClickListener(new RefreshClickListener(this, localIpView, publicIpView, countryNameView, countryCodeView, cityView
                , ispView, districtView, timezoneView));
        // load the details as soon as the view is created
        refreshButton.callOnClick();
        // Copy listeners are attached after the first refresh starts. The request runs
        // asynchronously, so a field may still show the loading label when first tapped.
        localIpView.setOnClickListener(new CopyLocalIpListener(this,localIpView));
        publicIpView.setOnClickListener(new CopyPublicIpListener(this,publicIpView));
        countryNameView.setOnClickListener(new CopyCountryNameListener(this,countryNameView));
        countryCodeView.setOnClickListener(new CopyCountryCodeListener(this,countryCodeView));
        cityView.setOnClickListener(new CopyCityListener(this,cityView));
        ispView.setOnClickListener(new CopyIspListener(this,ispView));
        districtView.setOnClickListener(new CopyDistrictListener(this,districtView));
        timezoneView.setOnClickListener(new CopyTimezoneListener(this, timezoneView));

        return root;
    }

}
