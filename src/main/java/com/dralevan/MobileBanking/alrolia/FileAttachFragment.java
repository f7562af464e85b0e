package com.dralevan.MobileBanking.alrolia;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.alrolia.adapters.AttachedFilesRecyclerAdapter;

import java.util.ArrayList;

import javax.inject.Inject;

import app.alrolia.presenter.AttachFilePresenter;
import app.alrolia.presenter.AttachFileView;
import app.bank.data.ServiceError;
import app.di8.AppComponent;
import app.extensions.StringExtensionsKt;
import app.model.message.Attachment2;
import app.model.message.DocumentType;
import mvp.BaseView;

/**
 * Child fragment of the compose and reply screens that picks files to attach to a secure message
 * and lists the attached files (a tap views one). Its AttachFilePresenter checks each picked file
 * and uploads it; the files it has uploaded are the message's attachments.
 */
public class FileAttachFragment extends Fragment implements AttachFileView {

    public static final String ARG_CASE_NUMBER = "caseNumber";
    private static final int REQUEST_PICK_FILE = 401;
    private static final int REQUEST_STORAGE_PERMISSION = 402;
    /** The document category of a secure message's attachments (the compose and reply screens offer no other). */
    private static final String MESSAGE_DOCUMENT = "{\"type\":\"SECURE_MESSAGE\",\"name\":\"Secure message\"}";

    @Inject ContentResolver contentResolver;

    private final ArrayList<Attachment2> attachedFiles = new ArrayList<>();
    private final AttachedFilesRecyclerAdapter adapter = new AttachedFilesRecyclerAdapter(attachedFiles, this::viewFile);
    private AttachFilePresenter presenter;
    private boolean uploadEnabled = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent component = AllyBankApplication.getComponent();
        if (component == null) throw new IllegalStateException("AppComponent is not initialized");
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        presenter = new AttachFilePresenter(this, getResources(), contentResolver);
        presenter.setCurrentFile(StringExtensionsKt.fromJsonClass(MESSAGE_DOCUMENT, DocumentType.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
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
            presenter.attachFile(data.getData());
        }
    }

    /** The parent's attach item is offered while the presenter allows another upload. */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem attach = menu.findItem(R.id.action_attach);
        if (attach != null) {
            attach.setEnabled(uploadEnabled);
        }
    }

    @Override
    public void addFile(Attachment2 attachment) {
        adapter.addAttachment(attachment);
    }

    @Override
    public void setUploadEnabled(boolean isUploadEnabled) {
        uploadEnabled = isUploadEnabled;
        requireActivity().invalidateOptionsMenu();
    }

    // Progress and errors show as the compose or reply screen (the parent) shows its own.

    @Override
    public void showProgressDialog() {
        ((BaseView) requireParentFragment()).showProgressDialog();
    }

    @Override
    public void dismissProgress() {
        ((BaseView) requireParentFragment()).dismissProgress();
    }

    @Override
    public void showError(ServiceError error) {
        ((BaseView) requireParentFragment()).showError(error);
    }

    // The compose and reply screens have no document type picker (one category) and list the files as they come.

    @Override
    public void clearProgress() {
    }

    @Override
    public void setFileSelected(boolean isSelected) {
    }

    @Override
    public void setLoading(boolean isLoading) {
    }

    @Override
    public void setFilesVisible(boolean isVisible) {
    }

    @Override
    public void showFileName(String text) {
    }

    @Override
    public void showFile(DocumentType type) {
    }

    @Override
    public void setDisputeVisible(boolean isVisible) {
    }
}
