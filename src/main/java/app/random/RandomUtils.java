/*
 * Static helpers that draw random letters, a bounded int or digits from a new SHA1PRNG
 * SecureRandom created on each call. On any exception, each method prints it and returns its local
 * variable's starting value instead of throwing.
 */
package app.random;

import java.security.SecureRandom;
import java.util.Random;

/**
 * 随机字符串生成
 *
 */
public class RandomUtils {

    public static String randomLetters(int length) {
        String returnStr = "";
        try {
            Random random = SecureRandom.getInstance("SHA1PRNG");
            // 保存获取随机字符
            StringBuffer buf = new StringBuffer();
            // 存放随机值
            int rand = 0;
            // 循环遍历次数
            int i = 0;
            // 循环遍历
            while (i < length) {
                // The remainder of an int by 52 lies between -51 and 51, so abs leaves 0 to 51;
                // for example, 30 becomes 'e' (30 - 26 + 97) and 2 becomes 'C' (2 + 65).
                rand = Math.abs(random.nextInt() % 52);
                // 0..25 大写字母，26..51 小写字母
                if (rand >= 26) {
                    rand -= 26;
                    buf.append((char) (rand + 97));
                } else {
                    rand += 65;
                    buf.append((char) rand);
                }
                // 累计循环
                i++;
            }
            returnStr = buf.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return returnStr;

    }

    public static int randomInt(int limite){

        int randomInt=0;
        try {
            SecureRandom  securerandom = SecureRandom.getInstance("SHA1PRNG");
            // The result lies from 0 to limite - 1, e.g. 0 to 9 for 10; a limite of zero or less
            // throws, the exception is caught, and 0 is returned.
            randomInt=securerandom.nextInt( limite );
        }catch (Exception e){
            e.printStackTrace();
        }

        return  randomInt;
    }

    /**
     * Each pass appends one digit from 0 to 9, so the cut to l never runs short.
     */
    public static String randomDigits(int l) {
        String returnStr = "";
        try {
            Random random = SecureRandom.getInstance("SHA1PRNG");
            // 保存获取随机字符
            String element = "";
            // 循环遍历
            for (int i = 0; i < l; i++) {
                element += new Integer(random.nextInt(10)).toString();
                if (element.length() >= l)
                    break;

            }
            // With l of 4 the loop builds four digits such as "7302"; an l of 0 gives an empty
            // cut, and a negative l throws here, so returnStr keeps its starting value.
            returnStr = element.substring(0, l);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnStr;
    }

}
