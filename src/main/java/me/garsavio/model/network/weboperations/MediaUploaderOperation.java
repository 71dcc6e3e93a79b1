/*
 * Uploads one local file plus a type label as a multipart/form-data POST to /files/upload/ and
 * reads the reply's file field into MediaUploadResult. Two body builders exist. addRequestBody
 * builds the multipart body with OkHttp. writeOutputStream writes the same two parts by hand to an
 * HttpURLConnection stream using mBoundary, with getContentType, setRequestProperty and
 * needWriteOutput serving that path.
 */
package me.garsavio.model.network.weboperations;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URLConnection;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.g7network.ReqAttr;
import me.garsavio.model.network.NetworkOperation;

@ReqAttr(method = HttpMethod.POST)
public final class MediaUploaderOperation extends GenericJsonOperation {
    /**
     * Multipart framing requires CRLF line endings, not a bare newline.
     */
    protected static final String LINE_FEED = "\r\n";
    private static int BUFFER_SIZE = 4096;
    private static final MediaType MEDIA_TYPE_3GP = MediaType.parse("audio/3gp");
    private static final MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpeg");
    /**
     * Fixed when the operation is created, as ===<millis>===. getContentType and every
     * hand-written delimiter must use this same value.
     */
    protected String mBoundary = ("===" + System.currentTimeMillis() + "===");
    protected String mFile;
    protected String mType;

    public static class MediaUploadResult extends JSONableObject {
        @JSONDict(key = "file")
        public String mFilePath;
    }

    public MediaUploaderOperation(String type, String filePath, NetworkOperation.OperationListener listener) {
        super("/files/upload/", MediaUploadResult.class, HttpMethod.POST, listener);
        this.mFile = filePath;
        this.mType = type;
    }

    @Override
    protected final void addRequestBody(Request.Builder builder) {
        // The file part is image/jpeg when mType equals "image" and audio/3gp otherwise, and its
        // filename is always the literal 1. The type part is sent with no media type.
        builder.post(new MultipartBuilder().type(MultipartBuilder.FORM).addPart(Headers.of("Content-Disposition", "form-data; name=\"type\""), RequestBody.create(null, this.mType)).addPart(Headers.of("Content-Disposition", "form-data; name=\"file\"; filename=\"1\""), RequestBody.create(this.mType.equals("image") ? MEDIA_TYPE_JPG : MEDIA_TYPE_3GP, new File(this.mFile))).build());
    }

    @Override
    protected final String getContentType() {
        // Matches the delimiters written by writeOutputStream; the OkHttp body above uses its own
        // boundary.
        return "multipart/form-data; boundary=" + this.mBoundary;
    }

    @Override
    protected final void setRequestProperty(HttpURLConnection conn) throws ProtocolException {
        super.setRequestProperty(conn);
        conn.setRequestProperty("Connection", "Keep-Alive");
    }

    @Override
    protected final void writeOutputStream(OutputStream output) throws IOException {
        PrintWriter writer = null;
        try {
            // Header text goes through this autoflushing UTF-8 writer while file bytes go straight
            // to output, so the writer is flushed before each raw write to keep bytes in order.
            writer = new PrintWriter(new OutputStreamWriter(output, "UTF-8"), true);
            addFormField(writer, "type", this.mType);
            addFilePart(writer, output, this.mFile);
            // This CRLF, after the one addFilePart ends with, precedes the closing delimiter
            // --boundary--.
            writer.append(LINE_FEED).flush();
            writer.append("--" + this.mBoundary + "--").append(LINE_FEED);
            writer.flush();
        } catch (IOException e) {
            throw e;
        } finally {
            if (writer != null) {
                // Closing the writer also closes output.
                writer.close();
            }
        }
    }

    public final void addFormField(PrintWriter writer, String name, String value) throws IOException {
        writer.append("--" + this.mBoundary).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"" + name + "\"").append(LINE_FEED);
        writer.append("Content-Type: text/plain; charset=UTF-8").append(LINE_FEED);
        writer.append(LINE_FEED);
        writer.append(value).append(LINE_FEED);
        writer.flush();
    }

    public final void addFilePart(PrintWriter writer, OutputStream output, String file) throws IOException {
        FileInputStream inputStream = null;
        File uploadFile = new File(file);
        writer.append("--" + this.mBoundary).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"file\"; filename=\"" + uploadFile.getName() + "\"").append(LINE_FEED);
        // Guessed from the file name's extension. If no type is known, the guess is null and is
        // written as the text null.
        writer.append("Content-Type: " + URLConnection.guessContentTypeFromName(file)).append(LINE_FEED);
        writer.append("Content-Transfer-Encoding: binary").append(LINE_FEED);
        writer.append(LINE_FEED);
        writer.flush();
        try {
            inputStream = new FileInputStream(uploadFile);
            // Copies in 4096-byte chunks until read returns -1. An empty file writes no bytes but
            // still gets its headers and the trailing CRLF.
            byte[] buffer = new byte[BUFFER_SIZE];
            while (true) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead != -1) {
                    output.write(buffer, 0, bytesRead);
                } else {
                    output.flush();
                    break;
                }
            }
        } catch (IOException e) {
            throw e;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                }
            }
        }
        writer.append(LINE_FEED);
        writer.flush();
    }

    @Override
    protected final boolean needWriteOutput() {
        return true;
    }
}
