package app.data.api2;

import com.ixmevex.data.api.models.request.CallFormRecognizerRequest;
import com.ixmevex.data.api.models.textoperations.ResponseR;

import f.c.i;

import p.m_2;
import p.s.f_2;
import p.s.o_2;
import p.s.w;
import p.s.x;

/**
 * Both calls take the subscription key first, under the name Ocp-Apim-Subscription-Key;
 * ChequeApiFacade fills it from AppConstants.
 */
public interface TextOperationsApi {

    @f_2
    @w
    i<ResponseR> fetchTextOperation(
            @p.s.i("Ocp-Apim-Subscription-Key") String apiCode,
            @x String operationId);

    @o_2
    @w
    i<m_2<Void>> submitFormRecognizer(
            @p.s.i("Ocp-Apim-Subscription-Key") String apiCode,
            @x String modelId,
            @p.s.a CallFormRecognizerRequest callFormRecognizerRequest);
}
