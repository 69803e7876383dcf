/*
 * Fetches one page of a YouTube channel's videos with two requests: a date-ordered search that
 * returns only video IDs and paging data, then a videos request for those IDs that supplies
 * titles, descriptions, durations and thumbnails. The channel ID, API key and application name
 * come from string resources of the Context given to the constructor. The result is a VideoContent
 * holding the total count, the next page token and the video list, and passing that token back to
 * getChannelVideos fetches the following page. Every exception is caught and logged, so a failure
 * before the search response is read returns null and a later one returns a partly filled
 * VideoContent.
 */
package pk.com.lorvovan.lorvovan.videoreviews.domain;

import android.content.Context;
import android.util.Log;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.repackaged.com.google.common.base.Joiner;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;
import com.google.api.services.youtube.model.VideoSnippet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.util.ListUtils;
import pk.com.lorvovan.lorvovan.videoreviews.domain.model.VideoContent;

/**
 * Youtube Connector connects to youtube API and return videos.
 */
public class YoutubeConnector {

    private static final String TAG = "YoutubeConnector";
    /**
     * Static, but reassigned from resources by each constructor call, so it holds a value only
     * after a connector has been built.
     */
    private static String API_KEY;

    private final YouTube youtube;
    private final Context context;
    /**
     * Page size sent with each search; defaults to 20 and can be changed through setMaxResult
     * before the next call.
     */
    private Long maxResult = 20L;

    public YoutubeConnector(Context context) {
        this.context = context;
        // The initializer adds nothing to requests, so they carry no OAuth credentials and depend
        // on the API key set on each one.
        youtube = new YouTube.Builder(new NetHttpTransport(), new JacksonFactory(), new HttpRequestInitializer() {
            @Override
            public void initialize(HttpRequest request) {
            }
        }).setApplicationName(context.getString(R.string.app_name))
                .build();

        API_KEY = context.getString(R.string.youtube_developer_key);
    }

    public VideoContent getChannelVideos(String nextPageToken) {
        VideoContent videoContent = null;
        try {

            YouTube.Search.List searchListByKeywordRequest = youtube.search().list("id,snippet");
            searchListByKeywordRequest.setKey(API_KEY);
            searchListByKeywordRequest.setOrder("date");
            searchListByKeywordRequest.setChannelId(getChannelId());
            // Restricts the search response to video IDs, the next page token and page info, which
            // is all the second request needs.
            searchListByKeywordRequest.setFields("items(id/videoId), nextPageToken, pageInfo");
            searchListByKeywordRequest.setMaxResults(maxResult); // maximum videoreviews count
            searchListByKeywordRequest.setOrder("date");

            // A null token requests the first page.
            if (nextPageToken != null) {
                searchListByKeywordRequest.setPageToken(nextPageToken);
            }

            SearchListResponse searchListResponse = searchListByKeywordRequest.execute();
            List<SearchResult> searchResultList = searchListResponse.getItems();

            videoContent = new VideoContent();
            // Taken from pageInfo, so it counts all results for the channel, not just this page.
            videoContent.setTotalVideos(searchListResponse.getPageInfo().getTotalResults());
            videoContent.setNextPageToken(searchListResponse.getNextPageToken());

            // With no search items, setVideos is never called and only the total and token are
            // filled.
            if (searchResultList != null) {

                List<String> videoIds = new ArrayList<>();
                // Merge video IDs
                for (SearchResult searchResult : searchResultList) {
                    videoIds.add(searchResult.getId().getVideoId());
                }

                // Lets a single videos request cover the whole page, for example IDs a, b and c
                // become "a,b,c".
                String videoIdsString = Joiner.on(',').join(videoIds);
                // contentDetails is requested because the search response has no duration.
                YouTube.Videos.List videosList = youtube.videos().list("id, snippet, contentDetails").setId(videoIdsString).setKey(API_KEY);
                VideoListResponse listResponse = videosList.execute();
                List<Video> videoList = listResponse.getItems();


                if (!ListUtils.isNullOrEmpty(videoList)) {

                    List<VideoContent.Video> videos = new ArrayList<>(videoList.size());
                    for (Video video : videoList) {
                        VideoSnippet snippet = video.getSnippet();
                        String videoId = video.getId();
                        String title = snippet.getTitle();
                        String description = snippet.getDescription();
                        // The default thumbnail is the small one; the high-resolution URL is
                        // stored separately below.
                        String thumbnailUrl = snippet.getThumbnails().getDefault().getUrl();

                        // get duration from contentDetails
                        String duration = video.getContentDetails().getDuration();

                        // create video and set properties
                        VideoContent.Video v = videoContent.new Video(videoId, title, duration, description, thumbnailUrl);
                        // This is the URL the Glide loader later reads through
                        // getThumbnailHighRes.
                        v.setHighResThumbnailURL(snippet.getThumbnails().getHigh().getUrl());
                        videos.add(v);
                    }
                    videoContent.setVideos(videos);
                }

            }

        } catch (GoogleJsonResponseException e) {
            // Service errors carry an HTTP status code and message in their details, which are
            // logged here.
            Log.d(TAG, "getChannelVideos: There was a service error: " + e.getDetails().getCode() + " : "
                    + e.getDetails().getMessage());
        } catch (IOException e) {
            Log.d(TAG, "getChannelVideos: There was an IO error: " + e.getCause() + " : " + e.getMessage());
        } catch (RuntimeException e) {
            Log.d(TAG, "getChannelVideos: There was a runtime error: " + e.getCause() + " : " + e.getMessage());
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return videoContent;
    }


    /**
     * Read from resources on every call, so it always matches the current Context's resources.
     */
    private String getChannelId() {
        return context.getString(R.string.youtube_channel_id);
    }

    public Long getMaxResult() {
        return maxResult;
    }

    /**
     * Only affects requests made after this call.
     */
    public void setMaxResult(Long maxResult) {
        this.maxResult = maxResult;
    }
}
