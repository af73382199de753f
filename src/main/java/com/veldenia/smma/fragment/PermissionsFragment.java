package com.veldenia.smma.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

public class PermissionsFragment extends Fragment {
  protected final static String PERMISSIONS_NAME = "perms";

  PermissionsCallback _callback;

  /**
   * The permissions go in the arguments. The callback is held only in a field, so a fragment the
   * system recreates with its activity has none.
   */
  public static PermissionsFragment newInstance(String[] permissions, PermissionsCallback callback) {
    PermissionsFragment frag = new PermissionsFragment();
    frag._callback = callback;
    Bundle b = new Bundle();
    b.putStringArray(PERMISSIONS_NAME, permissions);
    frag.setArguments(b);
    return frag;
  }

  public String[] getPermissions() {
    return getArguments().getStringArray(PERMISSIONS_NAME);
  }

  public static void requestPermissions(Activity a, String[] perms, PermissionsCallback callback) {
    PermissionsFragment f = PermissionsFragment.newInstance(perms, callback);
    // Added without a container, so it has no UI. The request is made once it attaches.
    a.getFragmentManager().beginTransaction().add(f, PERMISSIONS_NAME).commit();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The request code is always 0, and the callback receives it unchanged.
    requestPermissions(getPermissions(), 0);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Removes itself before reporting, so each fragment serves exactly one request. A recreated
    // fragment has no callback, and the new activity's session makes its own request.
    getActivity().getFragmentManager().beginTransaction().remove(this).commit();
    if (_callback != null) _callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  public interface PermissionsCallback {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
  }
}
