package com.veldenia.smma.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.fasterxml.uuid.Generators;
import com.fasterxml.uuid.impl.NameBasedGenerator;

import java.util.UUID;

public class DeviceIdHelper {
  /** 
   * generates a name-based UUID from the device serial, model and Android id
   * @param context
   * @param appUUIDNamespace UUID namespace unique to your app
   * @return the device id as a UUID string
   */
  public static String getDeviceId(Context context, UUID appUUIDNamespace) {
      // Name-based, so the same inputs always give the same id.
      NameBasedGenerator gen = Generators.nameBasedGenerator(appUUIDNamespace);
      
      // Parts are joined with no separator. A null ANDROID_ID is concatenated as the text "null".
      UUID uuid = gen.generate(Build.SERIAL + Build.MODEL +
          Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
      );
      
      return uuid.toString();
  }
  public static String getDeviceId(Context context) {
    // Changing this namespace changes every generated device id.
    UUID appUUIDNamespace = UUID.fromString("0d604169-dc42-450b-ba46-41591e4e62f1");    
    return getDeviceId(context, appUUIDNamespace);
  }
}
