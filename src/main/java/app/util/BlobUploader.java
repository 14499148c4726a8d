package app.util;

import com.ixmevex.AppConstants;

import d.i.a.a.a0;
import d.i.a.a.c_2;
import d.i.a.a.e0.o_2;
import d.i.a.a.e0.p_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.security.InvalidKeyException;

public class BlobUploader
{

    public static final String storageConnectionString = AppConstants.getStorageConnectionString();

    public static String uploadBlob(InputStream inputStream, int sizeInBytes, String blobNameWithExt, String contentType) throws a0, IOException, URISyntaxException, InvalidKeyException {
        o_2 container = getContainer();
        container.c();
        p_2 blob = container.h(blobNameWithExt);
        blob.c().i(contentType);
        blob.o(inputStream, sizeInBytes);
        return ("https://uploads.example/allcheques/" + blobNameWithExt);
    }

    public static o_2 getContainer() throws URISyntaxException, InvalidKeyException
    {
        o_2 container = c_2.o(storageConnectionString)
                .a().d("allcheques");
        return container;
    }
}
