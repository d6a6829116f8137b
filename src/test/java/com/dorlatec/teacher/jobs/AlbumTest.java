/*
 * Walks the class-album and child-album screens from the home tab through album creation, picture
 * lists, more uploads, the picture viewer and comments, checking both the rows each list shows and
 * the rows server() stores. classAlbums reaches one class's album manager by tapping a row of the
 * two-class list; shownFragment hands back the view of the visible album fragment so its
 * RecyclerView can be counted. Uploads go through the bottom action menu's popup, the add-picture
 * cell and pickImages with PNG files written by storageFile. Commits that add pictures to an
 * existing album run inside whileAnswersWait together with the list URLs they reload.
 */
package com.dorlatec.teacher.jobs;

import static com.dorlatec.teacher.Screens.*;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorlatec.teacher.AppTestRunner;
import com.dorlatec.teacher.MainActivity;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.activity.BabyAblumImageDetailsActivity;
import com.dorlatec.teacher.activity.BabyAlbumListdetailsActivity;
import com.dorlatec.teacher.activity.BabyAlbumManageActivity;
import com.dorlatec.teacher.activity.BabyAlbumSelectActivity;
import com.dorlatec.teacher.activity.BabySelectActivity;
import com.dorlatec.teacher.activity.BabyUploadAlbumActivity;
import com.dorlatec.teacher.activity.BabyUploadAlbumINActivity;
import com.dorlatec.teacher.activity.ClassAblumImageDetailsActivity;
import com.dorlatec.teacher.activity.ClassAlbumListdetailsActivity;
import com.dorlatec.teacher.activity.ClassAlbumManageActivity;
import com.dorlatec.teacher.activity.ClassAlbumSelectActivity;
import com.dorlatec.teacher.activity.ClassUploadAlbumActivity;
import com.dorlatec.teacher.activity.ClassUploadAlbumINActivity;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.fragment.BabyAlbumFragment;
import com.dorlatec.teacher.fragment.ClassAlbumFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.nio.charset.StandardCharsets;

/** Class and child albums: new album, its pictures, more pictures, the viewer and comments. */
@RunWith(AppTestRunner.class)
public class AlbumTest {

    /**
     * Idles the main looper so fragment transactions are committed, then returns the view of the
     * first non-hidden fragment of the given type; when there is none it throws an AssertionError
     * naming the type, so a test fails at the lookup rather than later on a null view.
     */
    private static View shownFragment(android.support.v4.app.FragmentActivity activity, Class<?> type) {
        shadowIdle();
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && !f.isHidden()) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static void shadowIdle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The select screen lists two classes, so classRow is 0 or 1; both rows are waited for before
     * one is tapped.
     */
    private ClassAlbumManageActivity classAlbums(int classRow) {
        MainActivity main = mainScreen();
        tap(homeTab(main), R.id.ll_class_album);
        ClassAlbumSelectActivity select = next(ClassAlbumSelectActivity.class);
        idleUntil(() -> rows(list(select)) == 2);
        tapRow(list(select), classRow);
        return next(ClassAlbumManageActivity.class);
    }

    @Test
    public void classAlbumCreatedIsListedAndGetsPicturesAndComments() {
        ClassAlbumManageActivity manage = classAlbums(0);
        RecyclerView albums = list(shownFragment(manage, ClassAlbumFragment.class));
        // The first class already has one album, 公园春游, at row 0.
        idleUntil(() -> rows(albums) == 1);
        assertEquals("公园春游", text(row(albums, 0), R.id.tv_album_desc));

        click(manage, R.id.actionMenuBottom);
        tap(popup(manage, "menuPop").getContentView(), R.id.ll_upload_image);
        ClassUploadAlbumActivity upload = next(ClassUploadAlbumActivity.class);
        // The commit checks run in order: an empty album name first, then no picture chosen, both
        // toasting before any upload.
        click(upload, R.id.bt_commit);
        assertEquals("相册名称不能为空", toast());
        type(upload, R.id.et_album_name, "运动会");
        click(upload, R.id.bt_commit);
        assertEquals("请选择图片", toast());
        tapAddPicture(upload);
        pickImages(upload, storageFile("run1.png", pngBytes()), storageFile("run2.png", pngBytes()), storageFile("blurred.png", pngBytes()));
        android.widget.GridView grid = upload.findViewById(R.id.gv_pic);
        // Three pictures are picked and the third (index 2, blurred.png) is deleted after
        // confirming the dialog, so two are uploaded and the new album later shows 2 rows.
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.delete_iv).performClick();
        dialogButton(android.content.DialogInterface.BUTTON_POSITIVE);
        click(upload, R.id.bt_commit);
        waitForToast("上传成功");
        // The new album follows the existing one, so it appears at row 1.
        idleUntil(() -> rows(albums) == 2);
        assertEquals("运动会", text(row(albums, 1), R.id.tv_album_name));

        tapRow(albums, 1);
        ClassAlbumListdetailsActivity pictures = next(ClassAlbumListdetailsActivity.class);
        idleUntil(() -> rows(list(pictures)) == 2);
        tap(pictures.getWindow().getDecorView(), R.id.header_right_image);
        ClassUploadAlbumINActivity more = next(ClassUploadAlbumINActivity.class);
        // Two separate picks of one picture each add to the two already in the album, giving 2 + 2
        // = 4 rows once the list reloads.
        tapAddPicture(more);
        pickImages(more, storageFile("run3.png", pngBytes()));
        tapAddPicture(more);
        pickImages(more, storageFile("run4.png", pngBytes()));
        whileAnswersWait(() -> {
            click(more, R.id.bt_commit);
            waitForToast("上传成功");
            // Both lists reload; what they show while waiting can be tapped.
            tapShownRows(list(pictures));
            tapShownRows(albums);
        }, ConstantUrl.GET_ALBUM_LIST_URL, ConstantUrl.GET_CLASS_ALBUM_URL);
        idleUntil(() -> rows(list(pictures)) == 4);

        tapRow(list(pictures), 0);
        ClassAblumImageDetailsActivity viewer = next(ClassAblumImageDetailsActivity.class);
        // Lets the viewer's own loads finish before the empty-comment check.
        idleNetwork();
        click(viewer, R.id.iv_send_review);
        assertEquals("评论内容不能为空", toast());
        type(viewer, R.id.et_review_input, "跑得真快！");
        click(viewer, R.id.iv_send_review);
        idleUntil(() -> rows(list(viewer)) == 1);
        assertEquals("跑得真快！", text(row(list(viewer), 0), R.id.tv_content));
        // The comment is also checked in the server's comments rows, not just in the viewer's
        // list.
        assertEquals("跑得真快！", server().find("comments", "content", "跑得真快！").get("content").getAsString());
    }

    @Test
    public void failedUploadLeavesTheAlbumsAsTheyWere() {
        ClassAlbumManageActivity manage = classAlbums(1);
        RecyclerView albums = list(shownFragment(manage, ClassAlbumFragment.class));
        // The album count is read only after the network is idle, so it is the loaded count that
        // the failed upload must leave unchanged.
        idleNetwork();
        int before = rows(albums);
        click(manage, R.id.actionMenuBottom);
        tap(popup(manage, "menuPop").getContentView(), R.id.ll_upload_image);
        ClassUploadAlbumActivity upload = next(ClassUploadAlbumActivity.class);
        type(upload, R.id.et_album_name, "坏照片");
        tapAddPicture(upload);
        // The file has a .png name but holds plain text; the upload is refused with the toast
        // saying only pictures may be uploaded.
        pickImages(upload, storageFile("broken.png", "no picture".getBytes(StandardCharsets.UTF_8)));
        click(upload, R.id.bt_commit);
        waitForToast("只能上传图片");
        idleNetwork();
        assertEquals(before, rows(albums));
        // No album row by that name is stored, so the refusal leaves no half-made album.
        assertEquals(null, server().find("albums", "name", "坏照片"));
    }

    @Test
    public void childAlbumForOneChild() {
        MainActivity main = mainScreen();
        tap(homeTab(main), R.id.ll_baby_album);
        BabyAlbumSelectActivity classes = next(BabyAlbumSelectActivity.class);
        idleUntil(() -> rows(list(classes)) == 2);
        tapRow(list(classes), 0);
        BabySelectActivity children = next(BabySelectActivity.class);
        // The first class has four children; row 1 is the one whose albums are used, and the
        // stored album later carries student_id 102.
        idleUntil(() -> rows(list(children)) == 4);
        tapRow(list(children), 1);
        BabyAlbumManageActivity manage = next(BabyAlbumManageActivity.class);
        RecyclerView albums = list(shownFragment(manage, BabyAlbumFragment.class));
        idleNetwork();
        // This child starts with no albums, so the new one becomes the only row.
        assertEquals(0, rows(albums));

        click(manage, R.id.actionMenuBottom);
        tap(popup(manage, "menuPop").getContentView(), R.id.ll_upload_image);
        BabyUploadAlbumActivity upload = next(BabyUploadAlbumActivity.class);
        type(upload, R.id.et_album_name, "小红的手工");
        tapAddPicture(upload);
        File picture = storageFile("craft.png", pngBytes());
        pickImages(upload, picture);
        click(upload, R.id.bt_commit);
        waitForToast("上传成功");
        idleUntil(() -> rows(albums) == 1);
        assertEquals("102", server().find("albums", "name", "小红的手工").get("student_id").getAsString());

        tapRow(albums, 0);
        BabyAlbumListdetailsActivity pictures = next(BabyAlbumListdetailsActivity.class);
        idleUntil(() -> rows(list(pictures)) == 1);
        tapRow(list(pictures), 0);
        BabyAblumImageDetailsActivity viewer = next(BabyAblumImageDetailsActivity.class);
        // The viewer shows the uploaded file's name and its position as 1/1 for a one-picture
        // album.
        assertEquals("craft.png", text(viewer, R.id.tv_file_name));
        assertEquals("1/1", text(viewer, R.id.header_title));

        // The viewer stays open while the pictures screen's header button is tapped through that
        // screen's own decor view.
        tap(pictures.getWindow().getDecorView(), R.id.header_right_image);
        BabyUploadAlbumINActivity more = next(BabyUploadAlbumINActivity.class);
        tapAddPicture(more);
        pickImages(more, storageFile("craft2.png", pngBytes()));
        whileAnswersWait(() -> {
            click(more, R.id.bt_commit);
            waitForToast("上传成功");
            tapShownRows(list(pictures));
            tapShownRows(albums);
        }, ConstantUrl.GET_ALBUM_LIST_URL, ConstantUrl.GET_BABY_ALBUM_URL);
        // After the second upload the pictures list holds 2 rows while the album list still holds
        // 1, so adding pictures extends the existing album instead of creating another.
        idleUntil(() -> rows(list(pictures)) == 2 && rows(albums) == 1);
    }
}
