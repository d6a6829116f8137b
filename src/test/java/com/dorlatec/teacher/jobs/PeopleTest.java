/*
 * Tests of parent approval, a class's children and parent contacts, all reached from the me tab.
 * pendingParent opens the pending page of a class row's approvals and then its first waiting
 * request. callsOnceGranted denies CALL_PHONE and clicks, then grants it and replays the
 * permission result, confirms the dialog and checks the dial intent. The assertions cover both
 * screen text and the approval records on the server.
 */
package com.dorlatec.teacher.jobs;

import static com.dorlatec.teacher.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;

import com.dorlatec.teacher.AppTestRunner;
import com.dorlatec.teacher.MainActivity;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.activity.ClassStudentActivity;
import com.dorlatec.teacher.activity.ContactSelectClassActivity;
import com.dorlatec.teacher.activity.ContactSelectStudentActivity;
import com.dorlatec.teacher.activity.PatriarchAcceptActivity;
import com.dorlatec.teacher.activity.PatriarchApproveStatusActivity;
import com.dorlatec.teacher.activity.PatriarchListActivity;
import com.dorlatec.teacher.activity.StudentInfoActivity;
import com.dorlatec.teacher.chat.ui.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

/** Parent approval, a class's children and the parents' contacts, from the me tab. */
@RunWith(AppTestRunner.class)
public class PeopleTest {

    private PatriarchAcceptActivity pendingParent(int classRow) {
        MainActivity main = mainScreen();
        // Each class row on the me tab has its own link to that class's unapproved parents.
        tap(listRow(meTab(main), classRow), R.id.ll_no_approve);
        PatriarchApproveStatusActivity status = next(PatriarchApproveStatusActivity.class);
        RecyclerView pending = list(page(status, 0));
        idleUntil(() -> rows(pending) > 0);
        tapRow(pending, 0);
        return next(PatriarchAcceptActivity.class);
    }

    /** Without the call permission a tap asks for it; once it is granted, the call is offered. */
    private static void callsOnceGranted(android.app.Activity screen, int id, String phone) {
        shadowOf(app()).denyPermissions(Manifest.permission.CALL_PHONE);
        click(screen, id);
        // Robolectric records the permission request instead of showing a prompt. The test
        // therefore grants the permission and calls onRequestPermissionsResult itself, reusing the
        // recorded code and permissions.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        // The started activity's data is a tel: URI built from the number shown.
        assertEquals("tel:" + phone, shadowOf(app()).getNextStartedActivity().getDataString());
    }

    @Test
    public void acceptingAParentMovesItToApproved() {
        PatriarchAcceptActivity accept = pendingParent(0);
        // The result text compares the parent's details with the system record, and it appears
        // only after loading, hence the wait.
        idleUntil(() -> "一致".equals(text(accept, R.id.tv_result)));
        callsOnceGranted(accept, R.id.tv_phone, text(accept, R.id.tv_phone));
        assertEquals("A103", text(accept, R.id.tv_stytem_student_num));
        click(accept, R.id.tv_consent);
        waitForToast("受理成功");
        // Accepting sets the request's verify_status to "1"; refusing, below, sets it to "2" and
        // stores the reason.
        assertEquals("1", server().find("approvals", "id", "1").get("verify_status").getAsString());
    }

    @Test
    public void refusingAParentNeedsAReason() {
        PatriarchAcceptActivity refuse = pendingParent(1);
        idleUntil(() -> "不一致".equals(text(refuse, R.id.tv_result)));
        // A refusal without a reason is rejected before any request is sent.
        click(refuse, R.id.tv_refuse);
        assertEquals("拒绝原因不能为空", toast());
        type(refuse, R.id.et_content, "学号不符");
        click(refuse, R.id.tv_refuse);
        waitForToast("受理成功");
        assertEquals("2", server().find("approvals", "id", "4").get("verify_status").getAsString());
        assertEquals("学号不符", server().find("approvals", "id", "4").get("verify_reason").getAsString());
    }

    @Test
    public void classChildrenOpenAChildsCard() {
        MainActivity main = mainScreen();
        tap(listRow(meTab(main), 0), R.id.ll_class_num);
        ClassStudentActivity children = next(ClassStudentActivity.class);
        idleUntil(() -> rows(list(children)) == 4);
        android.view.View cell = row(list(children), 0);
        // Measures the cell at a third of the screen width, as in a three-column grid. The height
        // spec of 0 means unspecified with no size. The name must then fit in the text view's
        // width minus its padding.
        cell.measure(android.view.View.MeasureSpec.makeMeasureSpec(children.getResources().getDisplayMetrics().widthPixels / 3, android.view.View.MeasureSpec.EXACTLY), 0);
        android.widget.TextView name = cell.findViewById(R.id.tv_student_name);
        org.junit.Assert.assertTrue("the grid hides the name", name.getMeasuredWidth() - name.getTotalPaddingLeft() - name.getTotalPaddingRight() >= name.getPaint().measureText("小明"));
        tapRow(list(children), 0);
        StudentInfoActivity child = next(StudentInfoActivity.class);
        assertEquals("小明", text(child, R.id.tv_name));
        assertEquals("男", text(child, R.id.tv_sex));
        assertEquals("5岁", text(child, R.id.tv_age));
        assertEquals("大一班", text(child, R.id.tv_class_name));
        // On the child's card, the call goes to the number the test passes in, not to a value read
        // from the screen.
        callsOnceGranted(child, R.id.rl_phone, "13900000101");
    }

    @Test
    public void contactsCallAndChatWithAParent() {
        MainActivity main = mainScreen();
        tap(meTab(main), R.id.ll_patriarch);
        ContactSelectClassActivity classes = next(ContactSelectClassActivity.class);
        idleUntil(() -> rows(list(classes)) == 2);
        tapRow(list(classes), 0);
        ContactSelectStudentActivity children = next(ContactSelectStudentActivity.class);
        idleUntil(() -> rows(list(children)) == 4);
        android.view.View cell = row(list(children), 0);
        cell.measure(android.view.View.MeasureSpec.makeMeasureSpec(children.getResources().getDisplayMetrics().widthPixels / 3, android.view.View.MeasureSpec.EXACTLY), 0);
        android.widget.TextView name = cell.findViewById(R.id.tv_student_name);
        org.junit.Assert.assertTrue("the grid hides the name", name.getMeasuredWidth() - name.getTotalPaddingLeft() - name.getTotalPaddingRight() >= name.getPaint().measureText("小明"));
        tapRow(list(children), 0);
        PatriarchListActivity parents = next(PatriarchListActivity.class);
        RecyclerView list = list(parents);
        idleUntil(() -> rows(list) == 2);
        assertEquals("张妈妈", text(row(list, 0), R.id.tv_name));

        tap(row(list, 0), R.id.ll_phone);
        // The positive button of the confirm dialog places an ACTION_CALL to the parent's number.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000101", call.getDataString());

        tap(row(list, 0), R.id.ll_message);
        ChatActivity chat = next(ChatActivity.class);
        // The chat screen's header shows the name of the parent whose row was tapped.
        assertEquals("张妈妈", text(chat, R.id.header_title));
    }
}
