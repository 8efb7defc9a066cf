/*
 * Reads the NAME extra, shows it as the toolbar title and loads a map search for it into the
 * layout's WebView. JavaScript is enabled and a plain WebViewClient is set so the page and its
 * links load inside the WebView rather than in a browser.
 */
package brasalia.villagemap.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import brasalia.villagemap.R;

/**
 * Shows the village named by the NAME extra on a web map, searched for by that name.
 */
public class MapsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        String name = getIntent().getStringExtra("NAME");
        Toolbar toolbar = (Toolbar) findViewById(R.id.mytoolbar);
        toolbar.setTitle(name);
        setSupportActionBar(toolbar);

        WebView map = (WebView) findViewById(R.id.map);
        map.getSettings().setJavaScriptEnabled(true);
        map.setWebViewClient(new WebViewClient());
        // Uri.encode percent-escapes the spaces and comma; a missing NAME extra is null, and
        // string concatenation turns it into the query "null, India".
        map.loadUrl("https://www.google.com/maps/search/?api=1&query=" + Uri.encode(name + ", India"));
    }
}
