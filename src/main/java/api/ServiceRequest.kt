package api

import app.dialer.DescriptorRendererVisitor
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveRequest
import com.google.api.services.drive.model.FileList

/**
 * A request on the Drive client that a DescriptorRendererVisitor holds (its buildRequest): the list of
 * the user's Drive files, GET files.
 */
class ServiceRequest(owner: DescriptorRendererVisitor) :
    DriveRequest<FileList>(owner.target as Drive, "GET", "files", null, FileList::class.java)
