package com.dralevan.MobileBanking.alrolia;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.alrolia.adapters.AttachedFilesRecyclerAdapter;

import java.util.ArrayList;

import javax.inject.Inject;

import app.di8.AppComponent;
import app.model.message.Attachment2;

/**
 * Child fragment of the compose and reply screens that picks files to attach to a secure message
 * and lists the attached files (a tap views one).
 */
public class FileAttachFragment extends Fragment {

    public static final String ARG_CASE_NUMBER = "caseNumber";
    private static final int REQUEST_PICK_FILE = 401;
    private static final int REQUEST_STORAGE_PERMISSION = 402;

    @Inject ContentResolver contentResolver;

    private final ArrayList<Attachment2> attachedFiles = new ArrayList<>();
    private final AttachedFilesRecyclerAdapter adapter = new AttachedFilesRecyclerAdapter(attachedFiles, this::viewFile);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent component = AllyBankApplication.getComponent();
        if (component == null) throw new IllegalStateException("AppComponent is not initialized");
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_file_attach, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return list;
    }

    private void viewFile(Attachment2 attachment) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(attachment.getUri(), attachment.getMimeType())
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public ArrayList<Attachment2> getAttachedFiles() {
        return attachedFiles;
    }

    /** The case the attachments belong to, as passed in the fragment's arguments. */
    public String getCaseNumber() {
        return getArguments() != null ? getArguments().getString(ARG_CASE_NUMBER) : null;
    }

    /** Opens the file picker once reading storage is allowed; asks for the permission first. */
    public void checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            pickFile();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickFile();
        }
    }

    private void pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_PICK_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_FILE && data != null && data.getData() != null) {
            addFile(data.getData());
        }
    }

    private void addFile(Uri uri) {
        String name = "";
        double size = 0.0;
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                size = cursor.getDouble(cursor.getColumnIndex(OpenableColumns.SIZE));
            }
            cursor.close();
        }
        String mimeType = contentResolver.getType(uri);
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        Attachment2 attachment = new Attachment2(uri, name, extension != null ? extension : "", size);
        attachment.setMimeType(mimeType);
        attachment.setId(attachedFiles.size() + 1);
        adapter.addAttachment(attachment);
    }
}
