package lu.solronix.util.common;

import java.util.Random;

public final class IdUtils 
{
    
    /**
     * Shared and public, so callers may replace it.
     */
    public static Random random = new Random();

    private IdUtils()
    { /* pas de constructeur */ }

    /**
     * @return un identifiant avec l'heure courante en préfixe : "1255614547982-573172"
     */
    public static String generateIdWithTimestamp()
    {
        long timestamp = System.currentTimeMillis();
        int rnd = random.nextInt( 1000000 );

        // Zero padded to fixed width: 13 digits of millis, 6 random digits.
        return UtilString.prefixWithZero(timestamp,13,10) + '-' + UtilString.prefixWithZero(rnd,6,10);
    }
}
