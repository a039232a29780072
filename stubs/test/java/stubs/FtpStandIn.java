package stubs;

import com.dordato.cfa.http.FTPUploader;

import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

/**
 * Stand-in for the municipality's media FTP server: MockFtpServer's FakeFtpServer on a free local
 * port, with FTPUploader's user, password and media folder. start() points FTPUploader at it.
 */
public class FtpStandIn
{
	private final FakeFtpServer server = new FakeFtpServer();
	private final UnixFakeFileSystem fileSystem = new UnixFakeFileSystem();

	public void start()
	{
		fileSystem.add(new DirectoryEntry(FTPUploader.FTP_SERVER_FILES_DIRECTORY));
		server.setFileSystem(fileSystem);
		server.addUserAccount(new UserAccount(FTPUploader.USER_NAME, FTPUploader.PASSWORD, "/"));
		server.setServerControlPort(0);
		server.start();
		while (!server.isStarted())
		{
			Thread.yield();
		}
		FTPUploader.SERVER_URL = "127.0.0.1";
		FTPUploader.SERVER_PORT = String.valueOf(server.getServerControlPort());
	}

	/** Whether a file of this name reached the media folder. */
	public boolean hasFile(String name)
	{
		return fileSystem.isFile(FTPUploader.FTP_SERVER_FILES_DIRECTORY + "/" + name);
	}

	public void stop()
	{
		server.stop();
	}
}
