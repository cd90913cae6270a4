/*
 * Exposes the C2D_MESSAGE permission name as a string constant under permission.
 */
package teldania.com.azkareramazan.azkareramazan;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="teldania.com.azkareramazan.azkareramazan.permission.C2D_MESSAGE";
    }
}
