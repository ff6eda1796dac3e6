/*
 * Checks proxies: a tap on the ping button starts a worker thread in which runPing tests each host
 * in turn against a URL and adds one result row per host. The hosts array, currentHostIndex, the
 * scanning flag and the results list are shared with the listener and runnable classes, which pass
 * control between the UI thread and the worker. While a scan runs, results ends with a null
 * placeholder row, which addResult keeps last and the done or error runnables remove. Tapping a
 * row opens a dialog with its text and a copy button.
 */
package app.ping.ui;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import app.results.ResultAdapter;
import app.results.ResultItem;

import com.selsalor.go_ping_host_checker.MainActivity;
import com.selsalor.go_ping_host_checker.R;
import com.selsalor.go_ping_host_checker.Util.WrapContentLinearLayoutManager;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProxyCheckerFragment extends Fragment implements ResultAdapter.ItemActionListener {

    public static ProxyCheckerFragment instance;
    public MainActivity activity;

    public CardView pingButton;
    public RecyclerView resultList;
    public EditText hostInput;
    public EditText urlInput;
    public Spinner proxyTypeSpinner;
    public TextView emptyView;

    public ResultAdapter resultAdapter;

    /**
     * Kept as a field, so rows survive the view being rebuilt; it is changed only on the UI
     * thread, where the adapter reads it.
     */
    public List<ResultItem> results = new ArrayList<>();

    public String[] hosts;
    /**
     * Index of the next host to check. It is reset to 0 when a scan finishes or fails.
     */
    public int currentHostIndex = 0;

    /**
     * True from the start tap until the run ends; while it is true, StartScanClickListener ignores
     * taps.
     */
    public boolean scanning = false;

    public ProxyCheckerFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.fragment_proxy_checker, container, false);
        hostInput=v.findViewById(R.id.text);
        resultList=v.findViewById(R.id.recycle_view);
        pingButton=v.findViewById(R.id.button_ping);
        proxyTypeSpinner=v.findViewById(R.id.proxy_type);
        urlInput=v.findViewById(R.id.url_test);
        emptyView=v.findViewById(R.id.empty_list);
        emptyView.setText(getString(R.string.tutorial_scan_proxy));
        // Rows from an earlier view are still in results, so a non-empty list is shown at once
        // instead of the tutorial text.
        if (results.size() > 0){
            emptyView.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
        }
        ArrayAdapter adapter = ArrayAdapter.createFromResource(requireContext(), R.array.array_proxy_type, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        proxyTypeSpinner.setAdapter(adapter);
        resultList.setLayoutManager(new WrapContentLinearLayoutManager(requireContext()));
        resultAdapter = new ResultAdapter(requireActivity(),results);
        resultAdapter.listener = this;
        resultList.setAdapter(resultAdapter);
        ((FloatingActionButton) v.findViewById(R.id.clear)).setOnClickListener(new ClearClickListener(this));
        pingButton.setOnClickListener(new StartScanClickListener(this));
        return v;
    }

    @Override
    public void onItemClick(ResultItem item) {
        Dialog dialog = new Dialog(requireContext(), R.style.MyDialogFullScreen);
        dialog.setContentView(R.layout.custom_dialog_copy_text);
        dialog.setCancelable(true);
        EditText et = dialog.findViewById(R.id.copy_content);
        // From Android N on, the dialog shows the key and the value separated by two line breaks,
        // while older versions show only the value; Html.fromHtml turns the bold and underline
        // tags into styled text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            et.setText(Html.fromHtml(item.key+"<br><br>"+item.value,Html.FROM_HTML_MODE_COMPACT));
        } else {
            et.setText(Html.fromHtml(item.value));
        }
        TextView copy = dialog.findViewById(R.id.copy);
        copy.setOnClickListener(new CopyResultClickListener(this, et));
        TextView close = dialog.findViewById(R.id.close);
        close.setOnClickListener(new DismissClickListener(dialog));
        dialog.show();
    }

    @Override
    public void onItemLongClick(ResultItem item) {

    }

    /**
     * Runs on the worker thread: it tests one host with each selected type, adds one row, then
     * calls itself for the next host, so the call depth grows by one per host. With two hosts,
     * PingRunnable passes hosts[0] and leaves the index at 1; since 1<2 the index becomes 2 and
     * hosts[1] runs; then 2<2 fails, so the index goes back to 0 and the scan ends.
     */
    public void runPing(String host,String proxyType,String urlTest) {
        String proxyHost;
        String proxyPort;
        String[] proxyTemp = host.trim().split(":");
        proxyHost = proxyTemp[0].equals("")?"127.0.0.1":proxyTemp[0];
        proxyPort = proxyTemp.length>1?proxyTemp[1]:"80";
        String message="";
        List<String> proxyTypes = new ArrayList<>();
        // The all option tests the same address three times: through HTTP, through SOCKS and
        // directly.
        if (proxyType.equals(getString(R.string.value_all))){
            proxyTypes.add(getString(R.string.value_http));
            proxyTypes.add(getString(R.string.value_socks));
            proxyTypes.add(getString(R.string.value_direct));
        } else {
            proxyTypes.add(proxyType);
        }
        for (int i=0;i<proxyTypes.size();i++){
            message+="<b><u>"+proxyTypes.get(i)+"</u></b>: "+urlTest+"<br>";
            try {
                URLConnection urlConnection;
                URL url = new URL(urlTest);
                // Any other type is passed to Proxy.Type.valueOf, so its text must name a
                // Proxy.Type constant. That call, and a port that is not a number, throw unchecked
                // exceptions, which skip the IOException catch and reach PingRunnable.
                if (proxyTypes.get(i).equals(getString(R.string.value_direct)))
                    urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                else
                    urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection(
                    new Proxy(Proxy.Type.valueOf(proxyTypes.get(i)), new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort)))
                        ));
                // Connecting and each read are bounded, at 10000 ms.
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);
                urlConnection.connect();
                // Reading the response throws on a failure, which getHeaderFields would hide.
                if (urlConnection instanceof HttpURLConnection) ((HttpURLConnection) urlConnection).getResponseCode();
                Map<String, List<String>> header=urlConnection.getHeaderFields();
                if (urlConnection instanceof HttpURLConnection) ((HttpURLConnection) urlConnection).disconnect();
                // Copied into a HashMap, so the headers appear in the message in hash order rather
                // than the server's order.
                Map<String, List<String>> attr=new HashMap<>(header);
                for (String key: attr.keySet()) {
                    List<String> value = attr.get(key);
                    String attribute=key;
                    // The status line is stored under a null key
                    if (key==null) attribute="Status";
                    if (value.size()==1) {
                        // A single value containing semicolons is listed one part per line:
                        // text/html; charset=UTF-8 gives -> text/html and then -> charset=UTF-8,
                        // the second part keeping its leading space.
                        String mul[]=value.get(0).split(";");
                        if (mul.length>1) {
                            message += "<b>"+attribute+" : </b><br>";
                            for (int y=0;y<mul.length;y++){
                                String mulAttr[]=mul[y].split("=");
                                message += "-> "+mul[y]+"<br>";
                            }
                        } else {
                            message += "<b>"+attribute+" : </b>" + value.get(0) + "<br>";
                        }
                    } else if (value.size()==0) {
                        message += "<b>"+attribute+" : </b>\"\"" +"<br>";
                    } else {
                        message += "<b>"+attribute+" : </b><br>";
                        // Each of several values is shown as a name and a value split at its
                        // equals signs: a=b gives -> a : b, while a or a= gives an empty quoted
                        // value.
                        for (int y=0;y<value.size();y++){
                            String mulAttr[]=value.get(y).split("=");
                            message += "-> "+mulAttr[0]+" : "+(mulAttr.length<2||mulAttr[1].length()==0?"\"\"":mulAttr[1])+"<br>";
                        }
                    }
                }
            } catch (IOException e) {
                // The error text goes into this type's section and the button is enabled again;
                // the loop still goes on to the next type, and scanning stays true.
                message += e.getMessage()+"<br>";
                e.printStackTrace();
                getActivity().runOnUiThread(new EnableButtonRunnable(this));
            }
            message+="<br>";
        }
        addResult("Proxy = "+proxyHost+":"+proxyPort,message);
        if (currentHostIndex<hosts.length) {
            currentHostIndex++;
            runPing(hosts[currentHostIndex-1], proxyType, urlTest);
        }else{
            currentHostIndex = 0;
            // ScanDoneRunnable removes the placeholder row once the last host is done.
            getActivity().runOnUiThread(new ScanDoneRunnable(this));
        }
    }

    /**
     * Called with two nulls to add the placeholder row, and otherwise to add a finished row.
     * remove(null) takes out the first null, so adding row B to [A, null] gives [A, B, null], and
     * the placeholder stays last.
     */
    public final void addResult(String host, String result){
        // The list is changed on the UI thread only, where the adapter reads it.
        getActivity().runOnUiThread(() -> {
            // A null entry is kept as the last row while a scan is running
            if (host==null && result==null) {
                results.add(null);
            }else{
                results.remove(null);
                results.add(new ResultItem(host,result,true));
                results.add(null);
            }
            new ResultsRefreshRunnable(this).run();
        });
    }

}
