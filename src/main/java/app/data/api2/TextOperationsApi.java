/*
 * Retrofit interface for the two text-operation calls; each sends an Ocp-Apim-Subscription-Key
 * header and takes its whole target address as an @Url argument, so no path is fixed here.
 */
package app.data.api2;

import com.ixmevex.data.api.models.request.CallFormRecognizerRequest;
import com.ixmevex.data.api.models.textoperations.ResponseR;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface TextOperationsApi {

    @GET
    @Streaming
    Observable<ResponseR> fetchTextOperation(
            @Header("Ocp-Apim-Subscription-Key") String apiCode,
            @Url String operationId);

    /**
     * The request body is serialized by the client's converter, and the Void type discards any
     * reply body.
     */
    @POST
    @Streaming
    Observable<Response<Void>> submitFormRecognizer(
            @Header("Ocp-Apim-Subscription-Key") String apiCode,
            @Url String modelId,
            @Body CallFormRecognizerRequest callFormRecognizerRequest);
}
