/*
 * Turns the result Intent of a contact pick into one phone number using two content-provider
 * lookups. The first reads the picked contact's _ID from its Uri, and the second reads the first
 * Phone row whose CONTACT_ID equals that id. Each cursor is closed in its own finally block. Any
 * failure along the way, such as a missing contacts permission, ends in an empty string rather
 * than an exception.
 */
package cn.bravonix.housemoving.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Reads the phone number of a contact picked with ACTION_PICK on ContactsContract.Contacts.
 */
public class PhoneContentUtils {

    private PhoneContentUtils() {
    }

    /**
     * The contact's first phone number with spaces and dashes removed, or "" when nothing was
     * picked, the contact has no number, or the contacts cannot be read.
     */
    public static String getPhoneNumber(Context context, Intent data) {
        if (context == null || data == null || data.getData() == null) {
            return "";
        }
        Uri contactUri = data.getData();
        ContentResolver resolver = context.getContentResolver();
        String contactId = null;
        Cursor contact = null;
        try {
            // Only _ID is projected, so column 0 below is always that id.
            contact = resolver.query(contactUri, new String[]{ContactsContract.Contacts._ID}, null, null, null);
            if (contact != null && contact.moveToFirst()) {
                contactId = contact.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (contact != null) {
                contact.close();
            }
        }
        // No row or a failed first query means there is no contact to look up numbers for.
        if (contactId == null) {
            return "";
        }
        Cursor phones = null;
        try {
            phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    new String[]{contactId}, null);
            // The query passes no sort order, so when a contact has several numbers, the one taken
            // is whatever row the provider returns first.
            if (phones != null && phones.moveToFirst()) {
                String number = phones.getString(0);
                // For example, 138-1234 5678 becomes 13812345678; other characters such as + or
                // parentheses are kept.
                return number == null ? "" : number.replace(" ", "").replace("-", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (phones != null) {
                phones.close();
            }
        }
        return "";
    }
}
