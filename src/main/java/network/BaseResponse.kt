package network

/**
 * The API's response envelope: a result code, its message and the payload. Code 200 is success;
 * 1000 means the session is missing or expired.
 */
open class BaseResponse<out T>(
    val errorCode: Int,
    val errorMessage: String,
    val data: T?
) {
    fun isSuccess(): Boolean = errorCode == SUCCESS

    companion object {
        const val SUCCESS = 200
    }
}
