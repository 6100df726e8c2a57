/*
 * Groups SDK-wide settings: two mutable fields, enabled and limit, that any code in the process
 * can read or reassign, plus fixed numbers, strings and a password list. The const vals are
 * inlined into callers at compile time, while COMMON_PASSWORDS, being an array, is built once when
 * SdkConfig is first touched.
 */
package vng.com.sdk.internal.core.helper

object SdkConfig {
    /**
     * Start as false and 10 and keep whatever value was last assigned for the life of the process;
     * nothing here resets them.
     */
    var enabled = false
    var limit = 10

    const val TIMEOUT_SHORT = 30L

    const val TIMEOUT_LONG = 300L
    /**
     * RETRY_COUNT and RETRY_LIMIT hold the same 3, as do DELAY_SECONDS_A and DELAY_SECONDS_B, so
     * changing one leaves its twin at 3.
     */
    const val RETRY_COUNT = 3
    const val CODE_MINUS_ONE = -1
    const val CODE_MINUS_TWO = -2
    const val DELAY_SECONDS_A = 3L
    const val DELAY_SECONDS_B = 3L
    const val INT_340 = 340

    const val VERSION_1_2_3 = "1.2.3"

    const val MAX_DAYS = 7
    const val MAX_ATTEMPTS_8 = 8
    const val RETRY_LIMIT = 3
    /**
     * Evaluates to 300000 as an Int, whereas TIMEOUT_10_MIN is the Long 600000L; passing this to a
     * Long parameter needs toLong().
     */
    const val TIMEOUT_5_MIN = 5 * 60 * 1000

    const val TIMEOUT_10_MIN = 600000L

    /**
     * Array.contains compares each entry with equals, so matching is exact and case-sensitive; the
     * entries are unsorted, so binarySearch cannot be used on them.
     */
    val COMMON_PASSWORDS = arrayOf(
        // Common weak passwords
        "123123123", "123123", "12121212", "1212121", "121212",
        "13131313", "1313131", "131313", "232323", "23232", "232323",
        "99999999", "88888888", "77777777", "66666666", "55555555",
        "44444444", "33333333", "22222222", "11111111", "00000000",
        "9999999", "8888888", "7777777", "6666666", "5555555",
        "4444444", "3333333", "2222222", "1111111", "0000000",
        "999999", "888888", "777777", "666666", "555555",
        "444444", "333333", "222222", "111111", "000000",
        "987654", "xxxxxx", "bulldog", "johnny", "booboo",
        "coffee", "compaq", "melissa", "hardcore", "knight",
        "ferrari", "andrea", "please", "zxcvbn", "chicken",
        "eagles", "cowboys", "dakota", "gateway", "smokey",
        "iceman", "whatever", "boomer", "snoopy", "joseph",
        "steelers", "panties", "samantha", "justin", "peanut",
        "nascar", "cookie", "maverick", "mickey", "porsche",
        "tigers", "morgan", "phoenix", "scooter", "purple",
        "jackson", "guitar", "bailey", "iloveyou", "falcon",
        "matrix", "anthony", "camaro", "cowboy", "sparky",
        "asdfgh", "secret", "bigdog", "yellow", "diamond",
        "richard", "patrick", "chelsea", "martin", "princess",
        "cheese", "golfer", "matthew", "merlin", "austin",
        "fucker", "taylor", "corvette", "summer", "hammer",
        "heather", "ginger", "nicole", "thunder", "computer",
        "freedom", "biteme", "orange", "amanda", "hello",
        "ashley", "yankees", "dallas", "william", "silver",
        "starwars", "maggie", "joshua", "access", "daniel",
        "pepper", "sunshine", "hockey", "killer", "batman",
        "soccer", "tigger", "buster", "ranger", "trustno1",
        "hunter", "master", "shadow", "mustang", "abc123",
        "696969", "monkey", "letmein", "football", "baseball",
        "dragon", "qwerty", "987654", "9876543", "9876543",
        "98765432", "987654321", "876543", "8765432", "87654321",
        "765432", "7654321", "654321", "123456789", "12345678", "123456"
    )

    const val INSTAGRAM_IMG = "instagram_img"
    const val FACEBOOK_IMG = "facebook_img"

    const val PAGE_SIZE = 20

    const val DELAY_5S = 5000L
    const val DELAY_10S = 10000L
    /**
     * Equal to DELAY_10S; the two can be changed independently.
     */
    const val TIMEOUT_10S = 10000L

    const val VERSION_1_0_0 = "1.0.0"
    const val SOURCE_ID_5 = "5"
    const val STORE_GOOGLE: String = "google"
    /**
     * STORE_PLAYSTORE_ALT holds the same "playstore" string, so either constant matches the same
     * input; neither equals STORE_GOOGLE.
     */
    const val STORE_PLAYSTORE: String = "playstore"
    const val STORE_PLAYSTORE_ALT: String = "playstore"

}
