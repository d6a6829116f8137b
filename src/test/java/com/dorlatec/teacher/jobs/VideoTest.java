/*
 * Tests of class and child video books: creating a book, picking a video from device storage,
 * uploading it and playing it. Each test first writes a small file into storage so the picker has
 * a video to list. fragmentList returns the list of the video fragment currently shown.
 * pickAndUploadVideo goes from the menu to the upload entry, the picker dialog, the preview screen
 * and submit. Both tests end by recreating the manage screen and checking that only one fragment
 * is shown.
 */
package com.dorlatec.teacher.jobs;

import static com.dorlatec.teacher.Screens.*;
import static org.junit.Assert.assertEquals;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.dorlatec.teacher.AppTestRunner;
import com.dorlatec.teacher.MainActivity;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.activity.BabyAlbumManageActivity;
import com.dorlatec.teacher.activity.BabyAlbumSelectActivity;
import com.dorlatec.teacher.activity.BabyCreateVideoBookActivity;
import com.dorlatec.teacher.activity.BabySelectActivity;
import com.dorlatec.teacher.activity.BabyVideoPlayActivity;
import com.dorlatec.teacher.activity.ClassAlbumManageActivity;
import com.dorlatec.teacher.activity.ClassAlbumSelectActivity;
import com.dorlatec.teacher.activity.ClassCreateVideoBookActivity;
import com.dorlatec.teacher.activity.ClassVideoListActivity;
import com.dorlatec.teacher.activity.FileVideoPlayActivity;
import com.dorlatec.teacher.activity.VideoPlayListActivity;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.event.CreateVideoSetEvent;
import com.dorlatec.teacher.fragment.BabyVideoFragment;
import com.dorlatec.teacher.fragment.ClassVideoFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** Class and child videos: a new video book, a video picked from storage, uploaded and played. */
@RunWith(AppTestRunner.class)
public class VideoTest {

    private static RecyclerView fragmentList(android.support.v4.app.FragmentActivity activity, Class<?> type) {
        // Idles the main looper so fragment transactions from the tab click have run before the
        // fragments are listed.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only a fragment that is not hidden counts, so a hidden instance of the same type is
            // passed over.
            if (type.isInstance(f) && !f.isHidden()) {
                return list(f.getView());
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** Picks the first video the picker lists and uploads it from the preview screen. */
    private static void pickAndUploadVideo(android.app.Activity list) {
        click(list, R.id.actionMenuBottom);
        tap(popup(list, "menuPop").getContentView(), R.id.ll_upload_video);
        // The picker is the latest dialog shown, and clicking position 0 takes the first video it
        // lists.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getListView().performItemClick(null, 0, 0);
        FileVideoPlayActivity preview = next(FileVideoPlayActivity.class);
        click(preview, R.id.tv_submint);
        waitForToast("上传完成");
    }

    @Test
    public void classVideoBookGetsAnUploadedVideo() {
        // The 2048 zero bytes only need to exist; after upload, the list shows the file name.
        storageFile("party.mp4", new byte[2048]);
        MainActivity main = mainScreen();
        tap(homeTab(main), R.id.ll_class_album);
        ClassAlbumSelectActivity select = next(ClassAlbumSelectActivity.class);
        idleUntil(() -> rows(list(select)) == 2);
        tapRow(list(select), 0);
        ClassAlbumManageActivity manage = next(ClassAlbumManageActivity.class);
        click(manage, R.id.ll_video_record);
        RecyclerView books = fragmentList(manage, ClassVideoFragment.class);
        idleUntil(() -> rows(books) >= 1);
        tapRow(books, 0);
        ClassVideoListActivity seeded = next(ClassVideoListActivity.class);
        // The seeded book holds one video, whose play screen lists two comments.
        idleUntil(() -> rows(list(seeded)) == 1);
        tapRow(list(seeded), 0);
        BabyVideoPlayActivity play = next(BabyVideoPlayActivity.class);
        idleUntil(() -> rows(list(play)) == 2);
        assertEquals("谢谢老师", text(row(list(play), 0), R.id.tv_content));

        click(manage, R.id.actionMenuBottom);
        tap(popup(manage, "menuPop").getContentView(), R.id.ll_upload_video);
        // On the video tab, the menu's upload entry opens book creation rather than the video
        // picker.
        ClassCreateVideoBookActivity create = next(ClassCreateVideoBookActivity.class);
        click(create, R.id.bt_commit);
        assertEquals("视频集名称不能为空", toast());
        type(create, R.id.et_video_album_name, "新年联欢");
        // The commit happens while requests to the class video URL are held, and the book rows
        // still on screen are tapped meanwhile.
        whileAnswersWait(() -> {
            click(create, R.id.bt_commit);
            waitForToast("创建成功");
            tapShownRows(books);
        }, ConstantUrl.GET_CLASS_VIDEO_URL);
        // After creation the app opens the new book's video list, which starts empty.
        ClassVideoListActivity videos = nextOf(ClassVideoListActivity.class);
        idleNetwork();
        assertEquals(0, rows(list(videos)));

        whileAnswersWait(() -> {
            // The upload happens while requests to the video-in-list URL are held, so both open
            // lists reload once those requests are answered.
            pickAndUploadVideo(videos);
            // The seeded book's list reloads too.
            tapShownRows(list(seeded));
        }, ConstantUrl.GET_VIDEO_IN_LIST_URL);
        idleUntil(() -> rows(list(videos)) == 1);
        // The list shows the uploaded file's own name.
        assertEquals("party.mp4", text(row(list(videos), 0), R.id.tv_name));
        tapRow(list(videos), 0);
        next(BabyVideoPlayActivity.class);
        // Made anew while on the video tab, the screen shows the album tab alone.
        assertEquals(1, shownFragments(recreate(manage)));
    }

    @Test
    public void childVideoBookGetsAnUploadedVideo() {
        storageFile("song.mp4", new byte[1024]);
        MainActivity main = mainScreen();
        tap(homeTab(main), R.id.ll_baby_album);
        BabyAlbumSelectActivity classes = next(BabyAlbumSelectActivity.class);
        idleUntil(() -> rows(list(classes)) == 2);
        tapRow(list(classes), 1);
        BabySelectActivity children = next(BabySelectActivity.class);
        idleUntil(() -> rows(list(children)) == 2);
        tapRow(list(children), 0);
        BabyAlbumManageActivity manage = next(BabyAlbumManageActivity.class);
        click(manage, R.id.ll_video_record);
        RecyclerView books = fragmentList(manage, BabyVideoFragment.class);
        idleNetwork();
        // The chosen child has no video books yet.
        assertEquals(0, rows(books));

        click(manage, R.id.actionMenuBottom);
        tap(popup(manage, "menuPop").getContentView(), R.id.ll_upload_video);
        BabyCreateVideoBookActivity create = next(BabyCreateVideoBookActivity.class);
        type(create, R.id.et_video_album_name, "豆豆讲故事");
        click(create, R.id.bt_commit);
        VideoPlayListActivity videos = nextOf(VideoPlayListActivity.class);
        // Creating the book adds it to the child's books list while the video list screen opens.
        idleUntil(() -> rows(books) == 1);
        whileAnswersWait(() -> {
            // An extra CreateVideoSetEvent is posted while the baby video requests are held, and
            // the shown rows are tapped.
            EventBus.getDefault().post(new CreateVideoSetEvent());
            tapShownRows(books);
        }, ConstantUrl.GET_BABY_VIDEO_URL);
        // The stored book belongs to student 201, the first child of the second class.
        assertEquals("201", server().find("videos", "name", "豆豆讲故事").get("student_id").getAsString());

        pickAndUploadVideo(videos);
        RecyclerView played = videos.findViewById(R.id.list_item_recycler);
        idleUntil(() -> rows(played) == 1);
        // The uploaded file's vid equals the book's id, which ties the stored file to the book it
        // was uploaded into.
        assertEquals(server().find("video_files", "quondam_name", "song.mp4").get("vid").getAsString(),
                server().find("videos", "name", "豆豆讲故事").get("id").getAsString());
        assertEquals(1, shownFragments(recreate(manage)));
    }
}
