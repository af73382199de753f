/*
 * Reports the device's supported CPU ABIs as one comma-separated string.
 */
package sensory;

import android.os.Build;

public final class CpuAbi {
    public static String getAbiList() {
        String[] abis;
        //Build.SUPPORTED_ABIS requires API 21
        if (Build.VERSION.SDK_INT >= 21) {
            abis = Build.SUPPORTED_ABIS;
        } else {
            abis = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        }
        return join(abis);
    }

    //joins the entries with commas, writing null entries as empty text
    private static String join(String[] input) {
        String result;
        if (input == null) {
            result = null;
        } else {
            final String separator = ",";
            final String nullText = "";
            int len = input.length;
            if (input == null) {
                result = null;
            } else {
                int size = 0 + len;
                // An empty array yields an empty string rather than null.
                if (size <= 0) {
                    result = "";
                } else {
                    // Reserves 16 characters per entry as a starting capacity. For example,
                    // {"armeabi-v7a", null} yields "armeabi-v7a,".
                    StringBuilder builder = new StringBuilder(size * 16);
                    for (int i = 0; i < len; ++i) {
                        if (i > 0) {
                            builder.append(separator);
                        }
                        builder.append(input[i] == null ? nullText : input[i]);
                    }
                    result = builder.toString();
                }
            }

        }
        return result;
    }
}
