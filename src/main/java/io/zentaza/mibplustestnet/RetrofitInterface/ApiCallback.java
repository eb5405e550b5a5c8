/*
 * Receives a request's outcome: status with result, a failure, or status alone.
 */
package io.zentaza.mibplustestnet.RetrofitInterface;

public interface ApiCallback<T> {

    void onResult(int statusCode, T result);

    void onFailure(Throwable t);

    void onStatus(int statusCode);

}
