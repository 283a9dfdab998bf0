/*
 * Runs as an AsyncTask. doInBackground downloads each RemoteFile's URL as text and saves it as a
 * CachedFile under that file's id. It then reads back the first file's cached row and parses it
 * into ContentItems, and onPostExecute hands the list to ContentCallback. The URLs given to
 * execute are never read; the list from the constructor drives the work. Parsing splits on "::"
 * and keeps only DESC and CODE entries, and extractBetween splits each CODE entry into a title and
 * code.
 */
package app.sync;

import android.os.AsyncTask;

import b.i.a.a.g.d.n;
import app.sync.model.RemoteFile;
import app.shared.core.db.CachedFile;
import app.database.FileQuery;
import app.content.model.ContentBody;
import app.content.model.ContentItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class RemoteContentLoader extends AsyncTask<URL, Void, List<ContentItem>> {

    /**
     * The order matters: the first element's id chooses which cached text is parsed.
     */
    private List<RemoteFile> files;

    private ContentCallback callback;

    public RemoteContentLoader(List<RemoteFile> files, ContentCallback callback) {
        this.files = files;
        this.callback = callback;
    }

    /**
     * Returns the text between the first lDelim and the next rDelim after it, or the whole text if
     * either is missing or any exception occurs. Example: "x/TITLEHi TITLE/y" with "/TITLE" and
     * "TITLE/" finds start 1, searches from 7, finds end 10, and returns "Hi ".
     */
    public static String extractBetween(String text, String lDelim, String rDelim) {
        try {
            int start = text.indexOf(lDelim);
            if (start != -1) {
                int end = text.indexOf(rDelim, start + lDelim.length());
                if (end != -1) {
                    return text.substring(start + lDelim.length(), end);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    @Override
    public List<ContentItem> doInBackground(URL... urls) {

        // Each id goes through Integer.parseInt, so a non-numeric id throws out of doInBackground.
        for (int i = 0; i < files.size(); i++) {
            CachedFile f = new CachedFile();
            f.setId(Integer.parseInt(this.files.get(i).getId()));
            f.setUrl(this.files.get(i).getUrl());
            // A failed download still saves a row, holding whatever text was read, possibly empty.
            f.setContent(downloadText(files.get(i).getUrl()));
            f.save();
        }

        // Queries rows whose id equals the first file's id; an empty files list or an empty result
        // makes get(0) throw.
        List<CachedFile> cachedFiles = n.a().a(CachedFile.class).m(FileQuery.id.a(Integer.valueOf(this.files.get(0).getId()))).k();
        CachedFile fileToUse = cachedFiles.get(0);
        String data = fileToUse.getContent();

        // Entries are separated by "::"; each one starts with DESC or CODE.
        List<ContentItem> contentItems = new ArrayList<>();
        // Example: "DESCIntro::CODE/TITLEA TITLE//CODEx CODE/" yields a DESC item "Intro" and a
        // CODE item with title "A " and code "x ". Entries keep the newlines that downloadText
        // appended.
        String[] splitData = data.split("::");
        for (int i = 0; i < splitData.length; i++) {
            if (splitData[i].startsWith("DESC")) {
                // substring(4) drops the four-letter tag.
                String content = splitData[i].substring(4);
                contentItems.add(new ContentItem("DESC", content, new ContentBody()));
            } else if (splitData[i].startsWith("CODE")) {
                String content = splitData[i].substring(4);
                String title = extractBetween(content, "/TITLE", "TITLE/");
                String mainCode = extractBetween(content, "/CODE", "CODE/");
                // CODE items carry empty text; their title and code go into the ContentBody.
                contentItems.add(new ContentItem("CODE", "", new ContentBody(title, mainCode)));
            }
        }

        return contentItems;
    }

    @Override
    public void onPostExecute(List<ContentItem> result) {

        // AsyncTask runs this on the main thread; with no callback the result is dropped.
        if (this.callback != null) {

            callback.onContentLoaded(result);
        }

    }

    /* Tasks to be performed prior to starting the remote fetch */
    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Every line gets a trailing \n; on an IOException the text read so far is returned, and on a
     * malformed address the empty text.
     */
    public String downloadText(String URL) {
        String str = "";
        URL url;
        try {
            url = new URL(URL);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return str;
        }
        // Try-with-resources closes the reader; InputStreamReader decodes with the platform
        // default charset.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(url.openConnection().getInputStream()))) {
            while (true) {
                String line = br.readLine();
                if (line == null) {
                    break;
                }
                str = str + line + "\n";
            }
            return str;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Receives the parsed content items.
     */
    public interface ContentCallback {
        void onContentLoaded(List<ContentItem> contentItemList);
    }
}
