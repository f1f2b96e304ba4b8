/*
 * Maps a colon-separated BSSID to a vendor name using an SQLite database that is built from the
 * "vendormac.sql" asset on first open. lookupVendor splits the address into a 24-bit prefix and a
 * 24-bit remainder. It first looks for an exact prefix match in "mac", and only if that finds
 * nothing does it check the prefix ranges in "mac_range". It then reads the name from "vendor".
 * The scratch fields are overwritten by every lookup.
 */
package ca.pelnolor.wifianalyser.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class VendorLookup extends SQLiteOpenHelper {

    String vendor;
    String[] macParts;
    Long macPrefix;
    Long macValue;
    int vendorId;
    Context context;

    public VendorLookup(Context ctx) {
        // Database "vendormac" at version 1; onCreate runs only when that database does not exist
        // yet.
        super(ctx, "vendormac", null, 1);
        this.context = ctx;
    }

    //builds the vendor tables from the SQL file shipped in the assets, one statement a line
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("vendormac.sql"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines and lines starting with "--" are skipped, and every other line must
                // be one complete statement, since execSQL runs it alone.
                if (line.trim().length() > 0 && !line.startsWith("--")) {
                    db.execSQL(line);
                }
            }
            reader.close();
        } catch (IOException e) {
            // Only read errors are caught here; an SQL error thrown by execSQL leaves onCreate.
            Log.d("moje", "vendor tables: " + e.getMessage());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    //returns vendor name for given bssid
    public String lookupVendor(String bssid) {
        // Reset first, so an empty BSSID, a wrong group count, an unknown prefix or any exception
        // yields "".
        vendor = "";
        // Non-hex groups throw NumberFormatException, which the empty catch below swallows.
        try {
            if(bssid.length() > 0) {
                macParts = bssid.split(":");
                if(macParts.length == 6) {
                    SQLiteDatabase db = this.getReadableDatabase();
                    // Groups are concatenated unpadded, so each must be two hex digits;
                    // "00:1A:2B:3C:4D:5E" gives prefix 0x001A2B = 6699 and value 0x3C4D5E =
                    // 3951966.
                    macPrefix = Long.parseLong(macParts[0]+macParts[1]+macParts[2],16);
                    macValue = Long.parseLong(macParts[3]+macParts[4]+macParts[5],16);
                    vendorId = 0;

                    Cursor cur = db.query("mac", new String[] {"idvendor"}, "mac="+macPrefix, null, null, null, "", "1");
                    if(cur.getCount() > 0) {
                        cur.moveToFirst();
                        vendorId = cur.getInt(0);
                    }
                    cur.close();

                    // A vendor id of 0 counts as not found, which triggers the range lookup where
                    // mac_from <= value <= mac_to.
                    if(vendorId == 0) {
                        cur = db.query("mac_range", new String[] {"idvendor"}, "mac="+macPrefix+" and mac_from<="+macValue+" and mac_to>="+macValue, null, null, null, "", "1");
                        if (cur.getCount() > 0) {
                            cur.moveToFirst();
                            vendorId = cur.getInt(0);
                        }
                        cur.close();
                    }

                    if(vendorId > 0) {
                        cur = db.query("vendor", new String[]{"vendor"}, "_id=" + vendorId, null, null, null, "", "1");
                        if (cur.getCount() > 0) {
                            cur.moveToFirst();
                            vendor = cur.getString(0);
                        }
                        cur.close();
                    }
                }
            }
        }
        catch(Exception ex) {}

        return vendor;
    }
}
