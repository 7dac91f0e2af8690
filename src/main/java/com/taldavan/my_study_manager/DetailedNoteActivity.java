/*
 * Shows a note screen whose menu has an attach item: it shows a toast and opens the system image
 * picker from external storage, asking for a result with request code 6.
 */
package com.taldavan.my_study_manager;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

public class DetailedNoteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_note);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_detailed_note, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_attach_picture) {
            Toast.makeText(DetailedNoteActivity.this, "Attach clicked", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 6);
            return true;
        }
        // Every item, handled or not, returns true, so no selection reaches the superclass.
        return true;
    }

}
